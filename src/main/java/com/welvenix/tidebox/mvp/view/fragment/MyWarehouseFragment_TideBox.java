/*
 * Shows a paged two-column grid of boxes from the box path, with pull-to-refresh, load-more and a
 * per-item action that opens a dialog. initView wires the grid, the listeners and the open
 * callback, then calls onRefresh for the first page; HttpsPresenter hands each reply to
 * showResult. The shared page counter decides whether showResult replaces mList (page 1) or
 * appends to it. mList is the list the adapter renders, so the dialog reads the tapped item back
 * from it by position. A failure on a later page steps page back and marks load-more as failed; a
 * failure on page 1 only stops the refresh spinner.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.MyWarehouseAdapter_TideBox;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.dialog.OpenTideBoxDialog;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWarehouseFragment_TideBox extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter; showResult changes it in place and then notifies the
     * adapter.
     */
    List<TideboxListModel_HomePage> mList = new ArrayList<>();
    private MyWarehouseAdapter_TideBox mAdapter;
    private HttpsPresenter mHttpsPresenter;
    private int page = 1;
    private int curPosition = -1;

    /**
     * Attaches an empty arguments bundle; this class takes no parameters from it.
     */
    public static MyWarehouseFragment_TideBox newInstance() {
        Bundle bundle = new Bundle();
        MyWarehouseFragment_TideBox fragment = new MyWarehouseFragment_TideBox();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        // The host activity must be a MyWarehouseActivity, otherwise this cast throws
        // ClassCastException.
        mHttpsPresenter = new HttpsPresenter(this,(MyWarehouseActivity)getActivity());

        //设置可以刷新
        mSwipeContainer.setOnRefreshListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridItemDecoration dividerItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_0)
                .setVerticalSpan(R.dimen.dp_14_5)
                .setColorResource(R.color.actionBarColor)
                .setShowLastLine(true)
                .build();
        // Adds the spacing only when no decoration is attached yet, so the gaps are not doubled.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        mAdapter = new MyWarehouseAdapter_TideBox(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Loading placeholder until the first reply; an empty successful reply replaces it with
        // the no-data layout.
        mAdapter.setEmptyView(R.layout.include_refreshing);


        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failed load steps it back in
                // showResult.
                page += 1;
                Map map = new HashMap<>();
                map.put("pageNo", "" + page);
                map.put("pageSize", "10");
                // showResult recognises replies by this same path string, so the two must change
                // together.
                mHttpsPresenter.request(map, "app/center/get/box/page", false);
            }
        }, mRecyclerView);

        //解决滑动冲突
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // An empty list counts as top 0. A negative top on the first laid-out child, for
                // example -40 after scrolling, disables pull-to-refresh so the drag scrolls the
                // grid instead.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeContainer.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //开启盒子
        mAdapter.setOnOpenTideBoxClick(new MyWarehouseAdapter_TideBox.OnOpenTideBoxClick() {
            @Override
            public void onOpenTideBoxClick(int position) {
                // The dialog receives the tapped item, looked up in mList by adapter position, and
                // a fixed 3 as its third argument.
                OpenTideBoxDialog dialog = new OpenTideBoxDialog(getActivity(),mList.get(position),3);
                dialog.show();
            }
        });

        // Fetches the first page once everything is wired.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // page must be 1 before the request so that showResult clears the list rather than
        // appending.
        page = 1;
        Map map = new HashMap<>();
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        mHttpsPresenter.request(map, "app/center/get/box/page", false);
    }

    @Override
    public void showResult(String code, String result, String path) {
        // unbind nulls this field, so a late reply must not touch it.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        // Success needs both code "0" and the box path; replies for any other path fall through
        // both branches and change nothing but the spinner.
        if (code.equals("0") && (path.equals("app/center/get/box/page"))) {
            if (page == 1) {
                mList.clear();
            } else {
                mAdapter.loadMoreComplete();
            }

            // With a body, load-more stays on while mList holds fewer items than totalCount. For
            // example, totalCount 25 at 10 per page gives 10, 20, then 25 items, and the third
            // page turns it off. An empty body turns it off at once.
            if (!Common.empty(result)) {
                JSONObject jsonObject = JSON.parseObject(result);
                int totalCount = jsonObject.getIntValue("totalCount");
                if (jsonObject.containsKey("data") && !Common.empty(jsonObject.getString("data"))) {
                    List<TideboxListModel_HomePage> list = JSON.parseArray(jsonObject.getString("data"), TideboxListModel_HomePage.class);
                    mList.addAll(list);
                }
                if (mList.size() < totalCount) {
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            } else {
                mAdapter.setEnableLoadMore(false);
            }

            // Items present removes the header views; an empty list shows the no-data layout.
            if (mList.size() > 0) {
                mAdapter.removeAllHeaderView();
            } else {
                mAdapter.setEmptyView(R.layout.not_has_data );
            }
            mAdapter.notifyDataSetChanged();
        } else if (path.equals("app/center/get/box/page") && page > 1) {
            // Undoing the increment from onLoadMoreRequested makes the next load-more retry the
            // same page number.
            page -= 1;
            mAdapter.loadMoreFail();
        }
    }
}
