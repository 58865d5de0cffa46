/*
 * Shows a paged, pull-to-refresh list of transaction items. onRefresh resets page to 1 and
 * requests the first page; the load-more listener increments page and requests the next one.
 * showResult replaces or appends items depending on page, enables load-more while fewer items are
 * loaded than the reply's totalCount, and rolls page back when a later page fails. Tapping an item
 * passes the whole model to BuyFragmentActivity.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.FragmentTransactionAdapter;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.mvp.model.FragmentTransactionModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.BuyFragmentActivity;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private FragmentTransactionAdapter mAdapter;

    private List<FragmentTransactionModel> mList = new ArrayList<FragmentTransactionModel>();

    /**
     * Shared by onRefresh, the load-more listener and showResult: it is set before each request,
     * and showResult reads it to choose between replacing and appending.
     */
    private int page = 1;

    private String road_id = "";

    public TransactionFragment() {
    }

    public static TransactionFragment newInstance() {
        Bundle args = new Bundle();
        TransactionFragment fragment = new TransactionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mSwipeContainer.setOnRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new FragmentTransactionAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter must be bound to the RecyclerView before setEmptyView inflates the layout by
        // id.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // FragmentTransactionModel is Serializable through BaseModel, so the item goes
                // into the bundle whole.
                bundle.putSerializable("item", mList.get(position));
                Common.openActivity(getActivity(), BuyFragmentActivity.class, bundle);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request; if that page fails, showResult lowers it
                // again. Example: page 2 fails, page returns to 1, and the retry asks for page 2
                // again.
                page += 1;
                Map<String, String> params = new HashMap<>();
                params.put("pageNo", "" + page);
                params.put("pageSize", "10");
                new HttpsPresenter(TransactionFragment.this, (MainActivity)getActivity()).request(params, "app/trans/get/fragment/page", false);
            }
        }, mRecyclerView);

        onRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_transaction;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            isTransparentStatusAndTextColor(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            isTransparentStatusAndTextColor(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResult clear the list rather than append to it.
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        new HttpsPresenter(this,(MainActivity) getActivity()).request(params, "app/trans/get/fragment/page", false);
    }

    @Override
    public void showResult(String code, String data, String url) {
        // Any reply, success or failure, stops the refresh spinner.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);
        // A failed first page leaves the list and page unchanged; only the spinner stops.
        if (code.equals("0")) {
            if (url.equals("app/trans/get/fragment/page")) {
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(data)) {
                    JSONObject jo = JSON.parseObject(data);
                    int totalCount = jo.getIntValue("totalCount");

                    if (jo.containsKey("data") && !Common.empty(jo.getString("data"))) {
                        List<FragmentTransactionModel> list = JSON.parseArray(jo.getString("data"), FragmentTransactionModel.class);
                        mList.addAll(list);
                    }
                    // Example with 10 per page: totalCount 23 keeps load-more on after pages 1 and
                    // 2 (10 and 20 items) and turns it off after page 3 brings the list to 23.
                    if (mList.size() < totalCount)
                        mAdapter.setEnableLoadMore(true);
                    else
                        mAdapter.setEnableLoadMore(false);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }

                if (mList.size() == 0) {
                    // Replaces the refreshing placeholder when the server confirms there are no
                    // items.
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }

                mAdapter.notifyDataSetChanged();
            }
        } else if (url.equals("app/trans/get/fragment/page") && page > 1) {
            // A failed next page is asked for again when the load-more row is tapped.
            page -= 1;
            mAdapter.loadMoreFail();
        }
    }
}
