/*
 * Shows the logistics entries for one order in a pull-to-refresh list. initBundleData reads the
 * order id from the launching intent and creates the presenter. init wires the adapter and fires
 * the first request through onRefresh, and every swipe calls onRefresh again. The presenter
 * answers through showResult, which replaces the list contents with the parsed entries, turns
 * load-more on or off against the server's total, and chooses between the list and an empty view.
 * mList is the one list these steps fill and hand to the adapter.
 */
package com.welvenix.tidebox.mvp.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.ViewLogisticsAdapter;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.model.ViewLogisticsModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流界面
 */
public class ViewLogisticsActivity extends HeadActivity implements IBaseView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    /**
     * Handed to the adapter once in init and afterwards only cleared and refilled, never
     * reassigned, so notifyDataSetChanged in showResult is enough to redraw it.
     */
    private List<ViewLogisticsModel> mList = new ArrayList<>();
    private ViewLogisticsAdapter mAdapter;

    private HttpsPresenter mHttpsPresenter;
    /**
     * Starts empty, but initBundleData overwrites it with the intent extra; getStringExtra yields
     * null when the extra is absent, and that null then goes into the request parameters.
     */
    private String orderId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_view_logistics;
    }

    /**
     * Needs initBundleData to have run first, because onRefresh at the end uses mHttpsPresenter
     * and orderId, and a null presenter would throw.
     */
    @Override
    protected void init() {
        // 开启LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ViewLogisticsAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // The refreshing placeholder stays until the first response decides between the data and
        // the not_has_data layout.
        mAdapter.setEmptyView(R.layout.include_refreshing);
        onRefresh();
    }

    @Override
    protected void initBundleData() {
        mHttpsPresenter = new HttpsPresenter(this, this);
        // 手动刷新
        mSwipeContainer.setOnRefreshListener(this);

        // 设置标题
        mActionBar.setTitle("查看物流");

        orderId = getIntent().getStringExtra("orderId");
    }

    /**
     * Called by the presenter with the response; any errno other than "0" only stops the spinner
     * and leaves the list as it was.
     */
    @Override
    public void showResult(String errno, String data, String path) {
        if(mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (errno.equals("0")) {
            // Cleared before parsing so each refresh replaces rather than appends; a non-empty
            // body without a data key leaves the list empty.
            mList.clear();
            if (!Common.empty(data)) {
                JSONObject retObj = JSON.parseObject(data);
                int totalCount = retObj.getIntValue("totalCount");
                if (retObj.containsKey("data") && !Common.empty(retObj.getString("data"))) {
                    List<ViewLogisticsModel> orderList = JSON.parseArray(retObj.getString("data"),
                            ViewLogisticsModel.class);
                    mList.addAll(orderList);
                }

                // Load-more stays on while fewer entries are held than the server counts:
                // totalCount 25 with 10 parsed entries enables it, 10 of 10 disables it, and a
                // missing totalCount reads as 0 and disables it.
                if (mList.size() < totalCount) {
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }
            } else {
                mAdapter.setEnableLoadMore(false);
            }

            if(mList.size() > 0) {
                mAdapter.removeAllHeaderView();
            } else {
                mAdapter.setEmptyView(R.layout.not_has_data);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Posts the order id to the logistics endpoint; init calls this too, so the first load and
        // a swipe send the same request.
        mHttpsPresenter.request(params, "app/center/get/order/kd", false);
    }
}
