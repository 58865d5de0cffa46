/*
 * Shows one paged list of the user's orders for a single order status, passed in as the
 * orderStatus argument. initView wires the RecyclerView and adapter, enables pull-to-refresh and
 * load-more, and calls onRefresh for the first page. onRefresh resets page to 1 and the load-more
 * listener advances it; both post to the order-list endpoint through a new HttpsPresenter. Replies
 * come back to showResult, which uses page to decide whether to replace or append to mList, the
 * list the adapter displays. The host must be MyOrderListActivity, because every presenter is
 * built with getActivity() cast to it.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.MyOrderListAdapter;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.mvp.model.OrderListModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Backing list handed to the adapter; showResult changes it in place and then notifies the
     * adapter.
     */
    List<OrderListModel> mList = new ArrayList<>();
    private MyOrderListAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;

    /**
     * Sent as the orderStatus request parameter. It is read from the arguments in initView and is
     * 0 when absent.
     */
    private int orderStatus = 0;
    /**
     * The 1-based page number of the latest request; showResult reads it to tell a refresh from an
     * append.
     */
    private int page = 1;

    private int curPosition = -1;

    /**
     * The status is stored in the arguments, so it survives fragment recreation and is read back
     * in initView.
     */
    public static MyOrderFragment newInstance(int orderStatus) {
        Bundle args = new Bundle();
        args.putInt("orderStatus", orderStatus);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.include_recyclerview;
    }


    @Override
    protected void initView() {
        mHttpsPresenter = new HttpsPresenter(this, (MyOrderListActivity) getActivity());
        mSwipeContainer.setOnRefreshListener(this);
        // Must be read before the onRefresh call at the end of initView, because the first request
        // sends it.
        orderStatus = getArguments().getInt("orderStatus", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new MyOrderListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.bindToRecyclerView(mRecyclerView);
        // A refreshing placeholder fills the list until the first reply; showResult swaps in a
        // no-data layout if the list ends up empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is incremented before the request; showResult rolls it back if the request
                // fails, so the retry asks for the same page.
                page++;
                Map<String, String> params = new HashMap<>();
                params.put("pageNo", "" + page);
                params.put("pageSize", "10");
                params.put("orderStatus", "" + orderStatus);

                HttpsPresenter presenter = new HttpsPresenter(MyOrderFragment.this, (MyOrderListActivity) getActivity());
                presenter.request(params, "app/center/get/order/list", false);
            }
        }, mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // pull-to-refresh only while the list is scrolled to the top
                int mTop = 0;
                // When the list rests at its top, the first attached child's top is 0 or more.
                // After scrolling it goes negative, for example -120, which disables the swipe
                // layout.
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    View firstChildView = recyclerView.getChildAt(0);
                    mTop = firstChildView.getTop();
                }
                mSwipeContainer.setEnabled(mTop >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Loads the first page as soon as the view is set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResult clear mList before adding the reply, so a
        // pull-to-refresh replaces the whole list.
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("orderStatus", "" + orderStatus);

        HttpsPresenter presenter = new HttpsPresenter(this, (MyOrderListActivity) getActivity());
        presenter.request(params, "app/center/get/order/list", false);
    }

    @Override
    public void showResult(String errCode, String result, String url) {
        // The spinner stops on every reply, whether it succeeded or failed and whatever its url.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);

        // Success needs code 0 on the order-list url; replies for other urls do nothing beyond
        // stopping the spinner.
        if (errCode.equals("0") && url.equals("app/center/get/order/list")) {
            if (page == 1) {
                mList.clear();
            } else {
                mAdapter.loadMoreComplete();
            }

            if (!Common.empty(result)) {
                JSONObject jsonObject = JSON.parseObject(result);
                // getIntValue yields 0 when totalCount is missing.
                int totalCount = jsonObject.getIntValue("totalCount");

                if (jsonObject.containsKey("data") && !Common.empty(jsonObject.getString("data"))) {
                    List<OrderListModel> data = JSON.parseArray(jsonObject.getString("data"), OrderListModel.class);
                    mList.addAll(data);
                }

                // Load-more stays on while the list holds fewer items than the server total. With
                // totalCount 25 and pages of 10, the list holds 20 after page 2, so it stays on;
                // after page 3 it holds 25 and turns off.
                if (mList.size() < totalCount)
                    mAdapter.setEnableLoadMore(true);
                else
                    mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.setEnableLoadMore(false);
            }
            if (mList.size() > 0) {
                mAdapter.removeAllHeaderView();
            } else {
                mAdapter.setEmptyView(R.layout.not_has_data);
            }
            mAdapter.notifyDataSetChanged();
        } else if (url.equals("app/center/get/order/list") && page > 1) {
            // Reached only when a later page fails; a failed first page leaves both the list and
            // page unchanged.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
