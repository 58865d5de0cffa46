// Stand-in for XBanner 1.x (com.stx.xhb.xbanner, not served): a ViewPager of pages inflated from one layout, with dot indicators.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each model as a ViewPager page inflated from one layout, with a row of small round dots at
 * the bottom centre in which the opaque dot marks the current page. setBannerData rebuilds the
 * dots and pages and returns to page 0. loadImage's callback fills each page as it is created, and
 * page clicks go to the item listener with the model and position. Pages do not advance on their
 * own or loop, unlike XBanner, which can auto-play.
 */
public class XBanner extends RelativeLayout {

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final PagerAdapter mPagerAdapter;
    private int mLayoutResId;
    private List<?> mModels = new ArrayList<>();
    private boolean mShowIndicatorOnlyOne = true;
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Object model = mModels.get(position);
                View page = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                });
                if (mAdapter != null) mAdapter.loadBanner(XBanner.this, model, page, position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        mPager.setAdapter(mPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Each model gets a page inflated from layoutResId and handed to the loadImage callback. */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        mLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<>() : models;
        mDots.removeAllViews();
        for (int i = 0; i < mModels.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dlp.leftMargin = dlp.rightMargin = dp(3);
            mDots.addView(dot, dlp);
        }
        updateDotsVisibility();
        mPagerAdapter.notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
        selectDot(0);
    }

    /** Whether the indicator shows when there is a single page. */
    public void setShowIndicatorOnlyOne(boolean show) {
        mShowIndicatorOnlyOne = show;
        updateDotsVisibility();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        mPagerAdapter.notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mPageChangeListener != null) mPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = listener;
        if (listener != null) mPager.addOnPageChangeListener(listener);
    }

    private void updateDotsVisibility() {
        mDots.setVisibility(mModels.size() > 1 || (mModels.size() == 1 && mShowIndicatorOnlyOne) ? VISIBLE : GONE);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((GradientDrawable) mDots.getChildAt(i).getBackground()).setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
