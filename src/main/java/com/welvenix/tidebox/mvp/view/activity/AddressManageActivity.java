/*
 * Lists the user's addresses ten per page through HttpsPresenter under Constant.MYADDRESS_LIST.
 * page is shared state: pull-to-refresh and returning results reset it to 1, load-more raises it,
 * and showResult uses it to choose between replacing and appending rows. Load-more stays enabled
 * only while fewer rows are held than the server's totalCount.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.AdressManagerAdapter;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.mvp.model.AddressModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: the user's addresses, paged by 10. Opened with isResultOk, a tapped address is returned
 * as "item". Edits (request code 2, from the adapter) and adds (3) reload the list.
 */
public class AddressManageActivity extends HeadActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    private List<AddressModel> mList = new ArrayList<>();
    private AdressManagerAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;
    private boolean isResultOk = false;
    /**
     * Page number of the request in flight or last loaded; a value of 1 means the reply replaces
     * the list.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("收货地址");
        isResultOk = getIntent().getBooleanExtra("isResultOk", false);
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AdressManagerAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Binding first lets setEmptyView take a layout id, and the refreshing layout then shows
        // until the first reply.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without the flag a tap does nothing, so the list is view-only.
                if (isResultOk) {
                    Intent intent = new Intent();
                    intent.putExtra("item", mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request is sent; a failed reply for a later page lowers it
                // again.
                page++;
                request();
            }
        }, mRecyclerView);
        onRefresh();
    }

    @OnClick(R.id.btnAddAddress)
    public void onViewClicked(View view) {
        // Request code 3 lets onActivityResult reload the list after a save.
        Common.openActivity(this, AddAddressActivity.class, new Bundle(), 3, R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved, deleted or added: the list and its default mark may have changed.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes showResult clear the old rows before it adds page 1.
        page = 1;
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        mHttpsPresenter.request(params, Constant.MYADDRESS_LIST, false);
    }

    @Override
    public void showResult(String code, String data, String path) {
        // Stops the spinner on every reply, success or failure, and for any tag.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if (code.equals("0") && Constant.MYADDRESS_LIST.equals(path)) {
            if (page == 1) {
                mList.clear();
            } else {
                // Only replies to later pages end the load-more footer, because page 1 came from a
                // refresh.
                mAdapter.loadMoreComplete();
            }
            int totalCount = 0;
            if (!Common.empty(data)) {
                JSONObject jsonObject = JSON.parseObject(data);
                totalCount = jsonObject.getIntValue("totalCount");
                if (!Common.empty(jsonObject.getString("data"))) {
                    mList.addAll(JSON.parseArray(jsonObject.getString("data"), AddressModel.class));
                }
            }
            // Example: a totalCount of 23 keeps load-more on after 10 and 20 rows and turns it off
            // at 23; an empty reply leaves totalCount at 0, which turns it off.
            mAdapter.setEnableLoadMore(mList.size() < totalCount);
            if (mList.size() == 0) {
                mAdapter.setEmptyView(R.layout.not_has_data);
            }
            mAdapter.notifyDataSetChanged();
        } else if (Constant.MYADDRESS_LIST.equals(path) && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
