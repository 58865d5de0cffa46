/*
 * Shows a paged two-column grid of items fetched from one of two server paths, with
 * pull-to-refresh and load-more. The type passed to newInstance picks the path: goods for 1,
 * fragment for any other value. Only type 1 opens a product page when an item is tapped. initView
 * wires the grid and its listeners, then calls onRefresh for the first page; each request goes
 * through HttpsPresenter, whose reply arrives in showResult. The shared page counter tells
 * showResult whether to replace the list (page 1) or append to it, and mList is the same list the
 * adapter renders.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.MyWarehouseAdapter;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWarehouseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,IBaseView {

    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter, so showResult changes it in place and then notifies
     * instead of handing over a new list.
     */
    List<TideboxListModel_HomePage> mList = new ArrayList<>();
    private MyWarehouseAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;
    /**
     * Defaults to 1 but is overwritten from the arguments in initView; 1 selects the goods path,
     * any other value the fragment path.
     */
    private int type = 1;
    private int page = 1;
    private int curPosition = -1;

    /**
     * Stores the type in the arguments bundle, which initView reads back with getArguments(), so
     * initView expects those arguments to be present.
     */
    public static MyWarehouseFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        MyWarehouseFragment fragment = new MyWarehouseFragment();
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
        // Read before the adapter is built, because the adapter is given the type as well.
        type = getArguments().getInt("type");

        GridLayoutManager gridLayoutManager= new GridLayoutManager(getActivity(),2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        GridItemDecoration dividerItemDecoration = new GridItemDecoration.Builder(getActivity())
                .setHorizontalSpan(R.dimen.dp_0)
                .setVerticalSpan(R.dimen.dp_14_5)
                .setColorResource(R.color.actionBarColor)
                .setShowLastLine(true)
                .build();
        // Adds the spacing only when no decoration is attached yet, so a view that already has one
        // does not get doubled gaps.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        mAdapter = new MyWarehouseAdapter(mList,type);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Loading placeholder shown until the first reply; showResult swaps it for the no-data
        // layout if that reply leaves the list empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type==1){
                    Bundle bundle = new Bundle();
                    // The click position indexes straight into mList, the list the adapter
                    // renders, so the tapped cell's id is sent as goodsId.
                    bundle.putString("goodsId",mList.get(position).getId());
                    Common.openActivity(getActivity(),ProductDetailsActivity.class, bundle);
                }
            }
        });

        //加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failed load steps it back in
                // showResult.
                page += 1;
                Map map = new HashMap<>();
                map.put("pageNo",""+page);
                map.put("pageSize","10");
                if (type==1){
                    mHttpsPresenter.request(map, "app/center/get/goods/page", false);
                }else {
                    mHttpsPresenter.request(map, "app/center/get/fragment/page", false);
                }
            }
        }, mRecyclerView);

        //解决滑动冲突
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the top counts as 0. Otherwise the first laid-out child's top
                // is used: after scrolling down it is negative, for example -40, which disables
                // pull-to-refresh so a downward drag scrolls the grid instead.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                mSwipeContainer.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Fetches the first page as soon as the views are wired.
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // Resetting page before the request is what makes showResult clear the list instead of
        // appending.
        page = 1;
        Map map = new HashMap<>();
        map.put("pageNo",""+page);
        map.put("pageSize","10");
        if (type==1){
            mHttpsPresenter.request(map, "app/center/get/goods/page", false);
        }else {
            mHttpsPresenter.request(map, "app/center/get/fragment/page", false);
        }
    }

    @Override
    public void showResult(String code, String result, String path) {
        // unbind sets this field to null, so a reply that arrives after the view is torn down must
        // not touch it.
        if(mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        // Other paths leave the list and the spinner state untouched, apart from stopping the
        // refresh indicator above; a failed next page ends the load-more state as failed.
        if (code.equals("0")&&(path.equals("app/center/get/goods/page")||
                path.equals("app/center/get/fragment/page"))) {
            if (page==1){
                mList.clear();
            }else {
                mAdapter.loadMoreComplete();
            }

            // With a body, load-more stays on while the list holds fewer items than totalCount.
            // With totalCount 25 and pageSize 10, pages 1 and 2 leave 10 and 20 items and keep it
            // on, and page 3 reaches 25 and turns it off. An empty body turns load-more off.
            if (!Common.empty(result)){
                JSONObject jsonObject = JSON.parseObject(result);
                int totalCount = jsonObject.getIntValue("totalCount");
                if (jsonObject.containsKey("data")&&!Common.empty(jsonObject.getString("data"))){
                    List<TideboxListModel_HomePage> list = JSON.parseArray(jsonObject.getString("data"), TideboxListModel_HomePage.class);
                    mList.addAll(list);
                }
                if (mList.size()<totalCount){
                    mAdapter.setEnableLoadMore(true);
                }else {
                    mAdapter.setEnableLoadMore(false);
                }
            }else {
                mAdapter.setEnableLoadMore(false);
            }

            // A successful reply with items removes any header views; one that leaves the list
            // empty shows the no-data layout.
            if (mList.size()>0){
                mAdapter.removeAllHeaderView();
            }else {
                mAdapter.setEmptyView(R.layout.not_has_data );
            }
            mAdapter.notifyDataSetChanged();
        } else if ((path.equals("app/center/get/goods/page") || path.equals("app/center/get/fragment/page")) && page > 1) {
            // Undoing the increment made in onLoadMoreRequested lets the next load-more request
            // ask for the same page number again.
            page -= 1;
            mAdapter.loadMoreFail();
        }
    }
}
