/*
 * Shows the mall tab: a two-column product grid whose header holds an image banner and a
 * five-column category grid, plus a search field. initView wires the lists, listeners and banner,
 * then calls onRefresh, which sends three separate requests for banner pictures, top-level
 * categories and a page of hot goods. Each reply returns through showResult, which routes it by
 * request path to update the banner, the category list or the product list. After updating, the
 * branches remove and re-add the shared header view and notify the product adapter. Taps on
 * products or categories, and the keyboard search action, open other activities with a Bundle
 * carrying an id or the typed keyword.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.KindAdapter;
import com.welvenix.tidebox.adapter.ProductListAdapter;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.BannerModel;
import com.welvenix.tidebox.mvp.model.KindModel;
import com.welvenix.tidebox.mvp.model.ProductModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductKindListActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductListActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.LogUtils;
import com.welvenix.tidebox.widget.GridItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingMallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IBaseView {
    @BindView(R.id.mSwipeContainer)
    SwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife; initView looks this up inside headView, because the category grid
     * lives in the product list's header rather than in the fragment layout.
     */
    RecyclerView mRecyclerView_Kind;
    RelativeLayout actionbar;

    @BindView(R.id.etSearch)
    EditText etSearch;

    private ProductListAdapter mAdapter;
    private KindAdapter mAdapter_Kind;

    /**
     * Backs the product grid; the adapter is built on this same list, so showResult edits it in
     * place with clear and addAll and then notifies the adapter.
     */
    private List<ProductModel> mList = new ArrayList<ProductModel>();
    private List<KindModel> mList_Kind = new ArrayList<KindModel>();
    /**
     * Inflated once in initView and reused as the product adapter's only header; the banner and
     * category grid are found inside it.
     */
    private View headView;
    XBanner banner;

    /**
     * Sent as pageNo with the hot goods request; showResult clears mList when it equals 1 and
     * otherwise calls loadMoreComplete.
     */
    private int page = 1;

    public ShoppingMallFragment() {
    }

    /**
     * The arguments Bundle is empty; nothing is read from it in this class.
     */
    public static ShoppingMallFragment newInstance() {
        Bundle args = new Bundle();
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        isTransparentStatusAndTextColor(false);

        mSwipeContainer.setOnRefreshListener(this);

        // Inflated with a null parent, so the root's layout_* attributes are not applied at
        // inflate time; the adapter supplies the header's placement.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shoppingmall_header, null);
        mRecyclerView_Kind = (RecyclerView) headView.findViewById(R.id.mRecyclerView_Kind);
        banner = (XBanner) headView.findViewById(R.id.banner);

        // Two spans, with each product taking one cell, so products fill the grid two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        GridItemDecoration2 dividerGrid = new GridItemDecoration2.Builder(getActivity())
                .setColorResource(R.color.color_divider_recyclerview)
                .setHorizontalSpan(R.dimen.dp_3)
                .setVerticalSpan(R.dimen.dp_3)
                .setShowLastLine(true)
                .build();

        // Adding the decoration only when none exists keeps spacing from stacking if initView runs
        // again on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerGrid);
        }

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new ProductListAdapter(mList);
        // Keeps the header and footer visible while the empty or refreshing placeholder is shown,
        // so the banner and categories stay on screen before products arrive.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);

        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // the adapter must be bound first.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.include_refreshing);
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not ask for more.
        mAdapter.disableLoadMoreIfNotFullPage();

        // Image loading is paused during drags and flings and resumed once scrolling stops,
        // keeping decode work off the scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
            }
        });

        // Swallow touches on the list while a refresh is running
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSwipeContainer != null && mSwipeContainer.isRefreshing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        // With nested scrolling off, the grid does not pass its scroll to a nested-scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is only enabled while the list sits at its top
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Example: if the first visible child's top is -12 px, part of it is scrolled off,
                // so refresh is off; at 0 with no room to scroll up, refresh turns back on.
                mSwipeContainer.setEnabled(topRowVerticalPosition >= 0 && (recyclerView != null && !recyclerView.canScrollVertically(-1)));
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The product id is passed as "goodsId" for the details screen.
                bundle.putString("goodsId", mList.get(position).getId());
                Common.openActivity(getActivity(), ProductDetailsActivity.class, bundle);
            }
        });

        // Five spans, so categories sit five to a row inside the header.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 5);
        mRecyclerView_Kind.setLayoutManager(gridLayoutManager1);
        mRecyclerView_Kind.setItemAnimator(new DefaultItemAnimator());
        mAdapter_Kind = new KindAdapter(mList_Kind);
        mRecyclerView_Kind.setAdapter(mAdapter_Kind);

        // This is a child-click listener, so it fires for child views inside a category cell that
        // the adapter registers for clicks, not for taps on the cell as a whole.
        mAdapter_Kind.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("typeId", mList_Kind.get(position).getId());
                Common.openActivity(getActivity(), ProductKindListActivity.class, bundle);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so the default handling still runs. The keyword is passed as typed, even
                // if empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyWord", etSearch.getText().toString());
                    Common.openActivity(getActivity(), ProductListActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });

        // The banner's image loader is set before the first request, so banner data arriving in
        // showResult can be drawn.
        initBanner();

        // The first load runs as soon as the views are wired, without waiting for a swipe.
        onRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_shopping_mall;
    }

    @Override
    public void onRefresh() {
        // The three requests are independent and may answer in any order; showResult tells them
        // apart by the path passed here.
        new HttpsPresenter(this, (MainActivity)getActivity()).request(new HashMap<>(), "app/mall/get/banner/list", false);
        new HttpsPresenter(this, (MainActivity)getActivity()).request(new HashMap<>(), "app/mall/get/one/type/list", false);

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        // Pages hold 10 products; pageNo comes from page.
        params.put("pageSize", "10");
        new HttpsPresenter(this,(MainActivity) getActivity()).request(params, "app/mall/get/hot/goods/list", false);
    }

    @Override
    public void showResult(String code, String data, String url) {
        // The first reply to arrive stops the refresh spinner, even though the other two requests
        // may still be pending.
        if (mSwipeContainer != null)
            mSwipeContainer.setRefreshing(false);
        // Replies whose code is anything but "0" are dropped without touching the lists.
        if (code.equals("0")) {
            if (url.equals("app/mall/get/banner/list")) {
                if (!Common.empty(data)) {
                    // Banner data is a JSON array of picture strings; each one is wrapped in a
                    // BannerModel, so an array of two strings gives two banner pages.
                    List<String> list = JSON.parseArray(data, String.class);
                    List<BannerModel> list_banner = new ArrayList<>();
                    for (String picture : list) {
                        BannerModel model = new BannerModel();
                        model.setPicture(picture);
                        list_banner.add(model);
                    }
                    // Each banner page uses item_fresco; the loadBanner callback set in initBanner
                    // fills its image.
                    if (banner != null)
                        banner.setBannerData(R.layout.item_fresco, list_banner);

                    // The header is removed and re-added, then the whole grid is notified, so the
                    // header sits first after the banner changes.
                    mAdapter.removeHeaderView(headView);
                    mAdapter.addHeaderView(headView);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (url.equals("app/mall/get/one/type/list")) {
                // Clearing before parsing means an empty reply leaves the category grid empty
                // instead of keeping old entries.
                mList_Kind.clear();
                if (!Common.empty(data)) {
                    List<KindModel> list = JSON.parseArray(data, KindModel.class);
                    mList_Kind.addAll(list);
                }
                mAdapter_Kind.notifyDataSetChanged();

                mAdapter.removeHeaderView(headView);
                mAdapter.addHeaderView(headView);
                mAdapter.notifyDataSetChanged();
            } else if (url.equals("app/mall/get/hot/goods/list")) {
                // Page 1 replaces the list; any later page is appended and ends the adapter's
                // load-more state.
                if (page == 1) {
                    mList.clear();
                } else {
                    mAdapter.loadMoreComplete();
                }

                if (!Common.empty(data)) {
                    JSONObject jo = JSON.parseObject(data);
                    // getIntValue yields 0 when totalCount is missing. Example: totalCount 25 with
                    // 10 items loaded leaves load-more on; 25 of 25 turns it off.
                    int totalCount = jo.getIntValue("totalCount");

                    if (jo.containsKey("data") && !Common.empty(jo.getString("data"))) {
                        List<ProductModel> list = JSON.parseArray(jo.getString("data"), ProductModel.class);
                        mList.addAll(list);
                    }
                    if (mList.size() < totalCount)
                        mAdapter.setEnableLoadMore(true);
                    else
                        mAdapter.setEnableLoadMore(false);
                } else {
                    mAdapter.setEnableLoadMore(false);
                }

                if (mList.size() == 0) {
                    // Replaces the refreshing placeholder once a reply confirms there are no
                    // products.
                    mAdapter.setEmptyView(R.layout.not_has_data);
                }

                mAdapter.removeHeaderView(headView);
                mAdapter.addHeaderView(headView);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets how the banner behaves: taps only log the position, and each page's image is loaded
     * through Fresco from the picture in its BannerModel. The loader casts every model to
     * BannerModel, matching what showResult supplies. The page-change callbacks do nothing.
     */
    private void initBanner() {
        banner.setShowIndicatorOnlyOne(false);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                LogUtils.i("click pos:" + position);
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                FrescoUtil.display((SimpleDraweeView) view.findViewById(R.id.mImage), ((BannerModel) model).getPicture());
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Shown again after being hidden, for example on a tab switch, this tab sets the
            // status bar to dark text. This differs from initView, which passes false.
            isTransparentStatusAndTextColor(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking isHidden stops a tab that is resumed while hidden from overriding the status
        // bar of the tab that is showing.
        if (!isHidden()) {
            isTransparentStatusAndTextColor(true);
        }
    }
}
