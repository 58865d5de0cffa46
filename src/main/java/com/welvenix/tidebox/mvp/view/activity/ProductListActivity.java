/*
 * Shows a two-column grid of products for one type, filtered by the search box text and a sort
 * order, and fetched page by page from app/mall/get/goods/page through HttpsPresenter. onRefresh
 * and the load-more listener build the same request parameters. onRefresh resets page to 1 and the
 * load-more listener advances it. Both answers land in showResult, which uses page to decide
 * whether to replace mList or append to it. The search key, a sort tap and the swipe gesture all
 * restart at page one, and init fires the first refresh itself.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.ProductListAdapter;
import com.welvenix.tidebox.base.BaseActivity;
import com.welvenix.tidebox.mvp.model.ProductModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class ProductListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, IBaseView {

    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;

    /**
     * Items shown by the grid; passed to the adapter when it is created, then cleared or appended
     * to in place by showResult, and read by position in the item click handler.
     */
    private List<ProductModel> mList = new ArrayList<>();
    private ProductListAdapter mAdapter;
    /**
     * Page number last requested, starting at 1; showResult replaces the list when it is 1 and
     * extends it when it is above 1.
     */
    private int page = 1;
    /**
     * Product type sent with every request; "1" unless the starting intent carries a non-empty
     * typeId.
     */
    private String typeId = "1";
    /**
     * Only 2 and 3 are reached again after the first sort tap; see onClick.
     */
    private int sort = 1; // 排序：1-默认 2-升序 3-降序

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initBundleData() {
        // Both extras are optional, and empty or absent values keep the defaults; a keyWord
        // prefills the search box so the first request already filters by it.
        if (!Common.empty(getIntent().getStringExtra("typeId"))) {
            typeId = getIntent().getStringExtra("typeId");
        }

        if (!Common.empty(getIntent().getStringExtra("keyWord"))) {
            etSearch.setText(getIntent().getStringExtra("keyWord"));
        }
    }

    @Override
    protected void init() {
        // 状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(actionbar)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();

        mSwipeContainer.setOnRefreshListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2); // 每行两个
        layoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(layoutManager);
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setColorResource(R.color.color_divider_recyclerview)
                .setHorizontalSpan(R.dimen.dp_3)
                .setVerticalSpan(R.dimen.dp_3)
                .setShowLastLine(true).build();
        // The count check keeps a repeated init from stacking a second divider decoration on the
        // list.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(decoration);
        }
        mAdapter = new ProductListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Until the first answer arrives the empty view shows the refreshing layout; showResult
        // swaps it for the no-data layout when the list stays empty.
        mAdapter.setEmptyView(R.layout.include_refreshing);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // The tapped product's id is passed as goodsId to the details screen.
                bundle.putString("goodsId", mList.get(position).getId());
                Common.openActivity(ProductListActivity.this, ProductDetailsActivity.class, bundle);

            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action restarts the list from page one with the
                // current text; returning false leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                    return true;
                }
                return false;
            }
        });


        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the response arrives; a failed request (code not "0")
                // steps it back in showResult.
                page++;

                // Same parameters as onRefresh except the advanced page number; pageSize stays 10
                // on both paths.
                Map<String, String> params = new HashMap<>();
                params.put("typeId", typeId);
                params.put("sort", sort + "");
                params.put("pageNo", page + "");
                params.put("pageSize", "10");
                params.put("goodsName", etSearch.getText().toString());

                new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(params, "app/mall/get/goods/page", false);


            }
        }, mRecyclerView);

        // Initial load, issued after the adapter and listeners are in place so the answer has a
        // list to fill.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showResult clear mList before adding the answer, so a new search or
        // sort starts over rather than appending.
        page = 1;

        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("sort", sort + "");
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("goodsName", etSearch.getText().toString());

        new HttpsPresenter(ProductListActivity.this, ProductListActivity.this).request(params, "app/mall/get/goods/page", false);
    }

    @Override
    public void showResult(String code, String data, String url) {
        // Stops the pull spinner on every answer, success or failure; the null check covers a call
        // after unbind has cleared the view fields.
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }

        if (code.equals("0")) {
            if (url.equals("app/mall/get/goods/page")) { //获取商品列表
                // On page 1 old items are dropped; on later pages the adapter's load-more row is
                // told the request has finished.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    int totalCount = jsonObject.getIntValue("totalCount");
                    if (jsonObject.containsKey("data") && !Common.empty(jsonObject.getString("data"))) {
                        List<ProductModel> dataList = JSON.parseArray(jsonObject.getString("data"), ProductModel.class);
                        mList.addAll(dataList);
                    }

                    // Load more stays on while fewer items are held than the server's totalCount.
                    // Example with totalCount 25: page 1 brings 10 (10 < 25, on), page 2 brings 20
                    // (on), page 3 brings 25, which is not below 25, so load more is switched off.
                    if (mList.size() < totalCount) {
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        //数据全部加载完毕
                        mAdapter.setEnableLoadMore(false);
                    }
                } else {
                    // An empty data body is taken to mean there are no more pages.
                    mAdapter.setEnableLoadMore(false);
                }

                // When nothing was loaded, the empty view switches from the refreshing layout to
                // the no-data layout.
                if (mList.size() > 0) {
                    mAdapter.removeAllHeaderView();
                } else {
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (url.equals("app/mall/get/goods/page") && page > 1) {
            // A failed next page is asked for again when the load-more row is tapped.
            page--;
            mAdapter.loadMoreFail();
        }
    }


    @OnClick({R.id.btnBack, R.id.mLayoutSort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.mLayoutSort:
                // The first tap moves from the default 1 to descending 3, and later taps alternate
                // between 3 and 2. Each tap sets the matching icon and reloads from page 1. The
                // default order comes back only when the screen is reopened.
                if (sort == 1) {
                    sort = 3;
                    mImage.setImageResource(R.mipmap.ic_sort_des);
                } else if (sort == 2) {
                    sort = 3;
                    mImage.setImageResource(R.mipmap.ic_sort_des);
                } else {
                    sort = 2;
                    mImage.setImageResource(R.mipmap.ic_sort_asc);
                }
                onRefresh();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // hideKeyBoard runs after the superclass back handling has been called.
        hideKeyBoard();
    }


}
