/*
 * Shows the user's orders as three swipeable tabs, each a MyOrderFragment created with a status
 * code (0, 3 or 4), with tab titles from the orderstatus string array. init styles the bars and,
 * 100 ms later, creates the fragments, the adapter and the tab strip. Until that delayed step
 * runs, fragmentList is empty for refreshData or refreshAllData. curindex follows the selected
 * page and drives both the tab text colors and the visibility call sent to a fragment once
 * scrolling stops. The launching intent can pick the start tab with "index" and send back-presses
 * to MainActivity with "isBackHomePage".
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.graphics.Color;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.SimpeViewPaperAdaper;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.view.fragment.MyOrderFragment;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的订单
 */
public class MyOrderListActivity extends HeadActivity {
    @BindView(R.id.mPagerTab)
    PagerSlidingTabStrip mPagerTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindArray(R.array.orderstatus)
    String[] tabTexts;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder_list;
    }

    @Override
    protected void init() {
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarColor(R.color.colorPrimary)
                .navigationBarWithKitkatEnable(false).init();
        mPagerTab.setTextSize(Common.px2sp(this, getResources().getDimension(R.dimen.dp_13_5)));
        //延迟处理数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentList = new ArrayList<>();
                int fragCount = tabTexts.length;
                // Page positions 0, 1 and 2 hold fragments created with 0, 3 and 4, so a page
                // index is not the value given to newInstance.
                fragmentList.add(MyOrderFragment.newInstance(0));
                fragmentList.add(MyOrderFragment.newInstance(3));
                fragmentList.add(MyOrderFragment.newInstance(4));
                mAdapter = new SimpeViewPaperAdaper(MyOrderListActivity.this, fragmentList, Arrays.asList(tabTexts));
                mViewPager.setAdapter(mAdapter);
                mPagerTab.setViewPager(mViewPager, 0);
                // Highlights the tab at curindex with black_title and gives the other tabs the
                // fixed color; the same call is repeated on every page change.
                mPagerTab.setTextColor(Color.parseColor("#323232"), curindex, getResources().getColor(R.color.black_title), true);
                mPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        curindex = i;
                        mPagerTab.setTextColor(Color.parseColor("#323232"),
                                curindex,
                                getResources().getColor(R.color.black_title),
                                true);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                        if (i == ViewPager.SCROLL_STATE_IDLE) {
                            // Once a swipe settles, the fragment now showing gets
                            // onHiddenChanged(false).
                            fragmentList.get(curindex).onHiddenChanged(false);
                        }
                    }
                });
                //处理传进来的订单index位置
                if (getIntent().getIntExtra("index", -1) != -1) {
                    curindex = getIntent().getIntExtra("index", -1);
                    mViewPager.setCurrentItem(curindex, false);
                }
            }
        }, 100);
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle(R.string.my_order);
        // When true, back opens MainActivity instead of returning to the previous screen.
        isBackHomePage = getIntent().getBooleanExtra("isBackHomePage", false);
    }

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private SimpeViewPaperAdaper mAdapter;
    /**
     * Position of the selected page, starting at 0; updated in onPageSelected and from the intent
     * extra.
     */
    private int curindex = 0;
    private boolean isBackHomePage = false;

    @Override
    public void showResult(String code, String data, String tag) {

    }

    private boolean isBack = false;

    @Override
    public void onBackPressed() {
        if (isBackHomePage) {
            Common.openActivity(this, MainActivity.class);
            finish();
        } else super.onBackPressed();
    }

    /**
     * 刷新curIndex页面的数据
     *
     * @param curIndex
     */
    public void refreshData(int curIndex) {
        // curIndex is a page position from 0 to 2, not a status code; the cast requires that page
        // to be a MyOrderFragment.
        MyOrderFragment frag = (MyOrderFragment) fragmentList
                .get(curIndex);
        frag.onRefresh();
        frag = null;
    }

    /**
     * 刷新除了curIndex页面的数据
     *
     * @param curIndex
     */
    public void refreshAllData(int curIndex) {
        // Refreshes the two pages other than curIndex; for example, 1 refreshes pages 0 and 2. Any
        // value outside 0 to 2 refreshes nothing.
        switch (curIndex) {
            case 0: {
                if (fragmentList.get(1) != null) {
                    ((MyOrderFragment) fragmentList.get(1)).onRefresh();
                }
                if (fragmentList.get(2) != null) {
                    ((MyOrderFragment) fragmentList.get(2)).onRefresh();
                }
            }
            break;
            case 1: {
                if (fragmentList.get(0) != null) {
                    ((MyOrderFragment) fragmentList.get(0)).onRefresh();
                }
                if (fragmentList.get(2) != null) {
                    ((MyOrderFragment) fragmentList.get(2)).onRefresh();
                }
            }
            break;
            case 2: {
                if (fragmentList.get(0) != null) {
                    ((MyOrderFragment) fragmentList.get(0)).onRefresh();
                }
                if (fragmentList.get(1) != null) {
                    ((MyOrderFragment) fragmentList.get(1)).onRefresh();
                }
            }
            break;
        }
    }
}
