/*
 * Builds a row of equal-width text tabs from a ViewPager adapter's page titles and styles them by
 * size and colour. setViewPager fills the row, adds a PageListener to the pager and jumps to the
 * starting page. Tab clicks go through the stored pager. The setters and updateTabStyles share the
 * style fields, and updateTabStyles reapplies them to every tab after any change. The highlighted
 * tab is the index given to setTextColor; page changes are only forwarded to the delegate and do
 * not move the highlight.
 */
package com.welvenix.tidebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One tab per page title of a ViewPager. Clicking a tab shows its page; the pager's callbacks are
 * passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private final int mTabPadding;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    /**
     * Kept in sp and applied with COMPLEX_UNIT_SP.
     */
    private int mTextSize = 14;// sp
    private int mTextColor = Color.GRAY;
    private int mSelectedIndex = 0;
    private int mSelectedColor = Color.BLACK;
    private boolean mSelectedBold = false;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width, and the weighted tabs
        // then share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 12 dp converted to pixels for the screen density; each tab uses it as side padding.
        mTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager, int position) {
        mPager = pager;
        pager.addOnPageChangeListener(new PageListener());
        // Clears the old tabs so that a repeat call rebuilds the row from the current adapter.
        mTabsContainer.removeAllViews();
        // The pager must already have an adapter; its count fixes the number of tabs.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click listener captures its own final copy of the loop index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Passing false jumps straight to the page without a smooth scroll.
        pager.setCurrentItem(position, false);
        // Runs after the tabs exist, because updateTabStyles only touches current children; styles
        // set before setViewPager take effect here.
        updateTabStyles();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    public void setTextSize(int textSizeSp) {
        mTextSize = textSizeSp;
        updateTabStyles();
    }

    /**
     * Tab selectedIndex gets selectedColor (bold if selectedBold), the others normalColor.
     */
    public void setTextColor(int normalColor, int selectedIndex, int selectedColor, boolean selectedBold) {
        mTextColor = normalColor;
        mSelectedIndex = selectedIndex;
        mSelectedColor = selectedColor;
        mSelectedBold = selectedBold;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // With an index outside 0 to count - 1, no tab is highlighted.
            boolean selected = i == mSelectedIndex;
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
            tab.setTextColor(selected ? mSelectedColor : mTextColor);
            tab.setTypeface(Typeface.DEFAULT, selected && mSelectedBold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Passes every callback on unchanged and drops it when no delegate is set.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
