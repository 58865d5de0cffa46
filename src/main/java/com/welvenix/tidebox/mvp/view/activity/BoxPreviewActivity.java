/*
 * Loads one box's preview by its boxId extra through HttpsPresenter under Constant.BOX_PREVIEW.
 * The reply is a JSON array of ranks: the ranks fill the horizontal strip on top, and the goods of
 * all ranks are flattened into the two-column grid. There is no paging, so each refresh replaces
 * both lists.
 */
package com.welvenix.tidebox.mvp.view.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.BoxPreviewAdapter;
import com.welvenix.tidebox.adapter.BoxPreviewAdapter_Head;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.mvp.model.BoxPreviewModel;
import com.welvenix.tidebox.mvp.model.ProductModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 潮盒预览: the prize ranks of a box with their odds on top, all its goods in a grid below.
 */
public class BoxPreviewActivity extends HeadActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerViewHead)
    RecyclerView mRecyclerViewHead;

    private List<BoxPreviewModel> mList_Head = new ArrayList<>();
    private List<ProductModel> mList = new ArrayList<>();
    private BoxPreviewAdapter_Head mAdapter_Head;
    private BoxPreviewAdapter mAdapter;
    private HttpsPresenter mHttpsPresenter;
    private String boxId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_box_preview;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("潮盒预览");
        boxId = getIntent().getStringExtra("boxId");
        mHttpsPresenter = new HttpsPresenter(this, this);
        mSwipeContainer.setOnRefreshListener(this);
    }

    @Override
    protected void init() {
        // The rank strip scrolls sideways and has no empty view; it shows nothing until data
        // arrives.
        mRecyclerViewHead.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter_Head = new BoxPreviewAdapter_Head(mList_Head);
        mRecyclerViewHead.setAdapter(mAdapter_Head);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BoxPreviewAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Bound before setEmptyView so that the refreshing layout can be inflated into this
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Map<String, String> params = new HashMap<>();
        params.put("boxId", boxId);
        mHttpsPresenter.request(params, Constant.BOX_PREVIEW, false);
    }

    @Override
    public void showResult(String code, String data, String path) {
        // Stopped on every reply, including failures and other tags.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        // A failed reply changes nothing, so both lists keep their last content.
        if (code.equals("0") && Constant.BOX_PREVIEW.equals(path)) {
            // Both lists are cleared together, so the grid never keeps goods from ranks that are
            // no longer shown.
            mList_Head.clear();
            mList.clear();
            if (!Common.empty(data)) {
                mList_Head.addAll(JSON.parseArray(data, BoxPreviewModel.class));
                // The grid shows the goods of every rank, in the order of the ranks.
                for (BoxPreviewModel rank : mList_Head) {
                    mList.addAll(rank.getGoodsVos());
                }
            }
            // Example: if every rank comes back with an empty goods list, the grid stays empty and
            // switches to the no-data layout even though the strip shows ranks.
            if (mList.size() == 0) {
                mAdapter.setEmptyView(R.layout.not_has_data);
            }
            // Both adapters are refreshed because both lists were rebuilt.
            mAdapter_Head.notifyDataSetChanged();
            mAdapter.notifyDataSetChanged();
        }
    }
}
