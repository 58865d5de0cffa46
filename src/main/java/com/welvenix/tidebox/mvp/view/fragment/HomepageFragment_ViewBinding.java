/*
 * Connects a home page fragment's fields to views found under a given root view and routes clicks
 * on sixteen of them to the fragment's onViewClicked. The constructor looks up twenty-four views:
 * sixteen are made clickable, each kept in its own field so its listener can be removed later, and
 * eight are only stored. unbind may run once; after it, the fragment's fields are null and none of
 * the sixteen views calls back into the fragment.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.TipView;

/**
 * Implements Unbinder so the fragment can keep this object and release every binding through
 * unbind.
 */
public class HomepageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; that null is how unbind knows it has already
     * run.
     */
    private HomepageFragment target;

    /**
     * Each ClickView field keeps a view that received a listener, because unbind nulls the
     * fragment's own fields first and could not reach the views through them afterwards.
     */
    private View image1ClickView;
    private View image2ClickView;
    private View image3ClickView;
    private View image4ClickView;
    private View image5ClickView;
    private View image6ClickView;
    private View image7ClickView;
    private View image8ClickView;
    private View image9ClickView;
    private View layoutTideBoxClickView;
    private View layoutTideCoinClickView;
    private View layoutFragmentClickView;
    private View btnBuyTideboxClickView;
    private View btnOpenTideBoxClickView;
    private View btnPreviewClickView;
    private View btnLookRuleClickView;

    /**
     * The only constructor takes the root to search explicitly, so the caller must pass the
     * fragment's inflated view.
     */
    public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
        this.target = target;

        // One local is reused for every clickable lookup; each block reassigns it before use.
        View view;
        // findRequiredView throws with this description when mImage1 is absent from the layout,
        // naming both the field and the click method.
        view = Utils.findRequiredView(source, R.id.mImage1, "field 'mImage1' and method 'onViewClicked'");
        // castView then checks that the found view is a SimpleDraweeView and throws with the field
        // description if it is not.
        target.mImage1 = Utils.castView(view, R.id.mImage1, "field 'mImage1'", SimpleDraweeView.class);
        image1ClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener makes this same call, so onViewClicked can tell the sixteen views
                // apart only by the View it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage2, "field 'mImage2' and method 'onViewClicked'");
        target.mImage2 = Utils.castView(view, R.id.mImage2, "field 'mImage2'", SimpleDraweeView.class);
        image2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage3, "field 'mImage3' and method 'onViewClicked'");
        target.mImage3 = Utils.castView(view, R.id.mImage3, "field 'mImage3'", SimpleDraweeView.class);
        image3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage4, "field 'mImage4' and method 'onViewClicked'");
        target.mImage4 = Utils.castView(view, R.id.mImage4, "field 'mImage4'", SimpleDraweeView.class);
        image4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage5, "field 'mImage5' and method 'onViewClicked'");
        target.mImage5 = Utils.castView(view, R.id.mImage5, "field 'mImage5'", SimpleDraweeView.class);
        image5ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage6, "field 'mImage6' and method 'onViewClicked'");
        target.mImage6 = Utils.castView(view, R.id.mImage6, "field 'mImage6'", SimpleDraweeView.class);
        image6ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage7, "field 'mImage7' and method 'onViewClicked'");
        target.mImage7 = Utils.castView(view, R.id.mImage7, "field 'mImage7'", SimpleDraweeView.class);
        image7ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mImage8, "field 'mImage8' and method 'onViewClicked'");
        target.mImage8 = Utils.castView(view, R.id.mImage8, "field 'mImage8'", SimpleDraweeView.class);
        image8ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mImage1 to mImage9 are bound in order; adding a tenth needs a field, a find, cast and
        // listen block here, and both clearing steps in unbind.
        view = Utils.findRequiredView(source, R.id.mImage9, "field 'mImage9' and method 'onViewClicked'");
        target.mImage9 = Utils.castView(view, R.id.mImage9, "field 'mImage9'", SimpleDraweeView.class);
        image9ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Found and typed in one step and given no listener here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The layout id is mLayout_TideBox with an underscore while the field is mLayoutTideBox;
        // renaming either side must keep this mapping.
        view = Utils.findRequiredView(source, R.id.mLayout_TideBox, "field 'mLayoutTideBox' and method 'onViewClicked'");
        target.mLayoutTideBox = Utils.castView(view, R.id.mLayout_TideBox, "field 'mLayoutTideBox'", LinearLayout.class);
        layoutTideBoxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored only; none of the three TipView counters gets a listener of its own.
        target.mNumTideBox = Utils.findRequiredViewAsType(source, R.id.mNumTideBox, "field 'mNumTideBox'", TipView.class);
        view = Utils.findRequiredView(source, R.id.mLayout_TideCoin, "field 'mLayoutTideCoin' and method 'onViewClicked'");
        target.mLayoutTideCoin = Utils.castView(view, R.id.mLayout_TideCoin, "field 'mLayoutTideCoin'", LinearLayout.class);
        layoutTideCoinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNumTideCoin = Utils.findRequiredViewAsType(source, R.id.mNumTideCoin, "field 'mNumTideCoin'", TipView.class);
        view = Utils.findRequiredView(source, R.id.mLayout_Fragment, "field 'mLayoutFragment' and method 'onViewClicked'");
        target.mLayoutFragment = Utils.castView(view, R.id.mLayout_Fragment, "field 'mLayoutFragment'", LinearLayout.class);
        layoutFragmentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNumFragment = Utils.findRequiredViewAsType(source, R.id.mNumFragment, "field 'mNumFragment'", TipView.class);
        view = Utils.findRequiredView(source, R.id.btnBuyTidebox, "field 'btnBuyTidebox' and method 'onViewClicked'");
        // Cast to SimpleDraweeView, so the layout must declare this id with that type or castView
        // throws.
        target.btnBuyTidebox = Utils.castView(view, R.id.btnBuyTidebox, "field 'btnBuyTidebox'", SimpleDraweeView.class);
        btnBuyTideboxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOpenTideBox, "field 'btnOpenTideBox' and method 'onViewClicked'");
        // Cast to ImageView; a SimpleDraweeView in the layout would also pass, since it is a
        // subclass of ImageView.
        target.btnOpenTideBox = Utils.castView(view, R.id.btnOpenTideBox, "field 'btnOpenTideBox'", ImageView.class);
        btnOpenTideBoxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mPrice and mUnit are bound as TextViews with no click handling.
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onViewClicked'");
        target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", TextView.class);
        btnPreviewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other four LinearLayout fields, mLayoutPrice gets no listener.
        target.mLayoutPrice = Utils.findRequiredViewAsType(source, R.id.mLayout_Price, "field 'mLayoutPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnLookRule, "field 'btnLookRule' and method 'onViewClicked'");
        // btnLookRule is a LinearLayout; setting a click listener on it also makes it clickable.
        target.btnLookRule = Utils.castView(view, R.id.btnLookRule, "field 'btnLookRule'", LinearLayout.class);
        btnLookRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last lookup; a missing swipe container makes the constructor throw after all sixteen
        // listeners have already been set.
        target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HomepageFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-four bound fields are nulled, including the eight that never had listeners.
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mImage4 = null;
        target.mImage5 = null;
        target.mImage6 = null;
        target.mImage7 = null;
        target.mImage8 = null;
        target.mImage9 = null;
        target.mRecyclerView = null;
        target.mLayoutTideBox = null;
        target.mNumTideBox = null;
        target.mLayoutTideCoin = null;
        target.mNumTideCoin = null;
        target.mLayoutFragment = null;
        target.mNumFragment = null;
        target.btnBuyTidebox = null;
        target.btnOpenTideBox = null;
        target.mPrice = null;
        target.mUnit = null;
        target.btnPreview = null;
        target.mLayoutPrice = null;
        target.btnLookRule = null;
        target.mSwipeContainer = null;

        // Removing each listener matters because the anonymous listeners capture target from the
        // constructor, so a view kept alive elsewhere would otherwise keep the fragment reachable.
        image1ClickView.setOnClickListener(null);
        image1ClickView = null;
        image2ClickView.setOnClickListener(null);
        image2ClickView = null;
        image3ClickView.setOnClickListener(null);
        image3ClickView = null;
        image4ClickView.setOnClickListener(null);
        image4ClickView = null;
        image5ClickView.setOnClickListener(null);
        image5ClickView = null;
        image6ClickView.setOnClickListener(null);
        image6ClickView = null;
        image7ClickView.setOnClickListener(null);
        image7ClickView = null;
        image8ClickView.setOnClickListener(null);
        image8ClickView = null;
        image9ClickView.setOnClickListener(null);
        image9ClickView = null;
        layoutTideBoxClickView.setOnClickListener(null);
        layoutTideBoxClickView = null;
        layoutTideCoinClickView.setOnClickListener(null);
        layoutTideCoinClickView = null;
        layoutFragmentClickView.setOnClickListener(null);
        layoutFragmentClickView = null;
        btnBuyTideboxClickView.setOnClickListener(null);
        btnBuyTideboxClickView = null;
        btnOpenTideBoxClickView.setOnClickListener(null);
        btnOpenTideBoxClickView = null;
        btnPreviewClickView.setOnClickListener(null);
        btnPreviewClickView = null;
        // btnLookRule is the last of the sixteen; a view added to the constructor without a
        // matching pair here would keep calling onViewClicked after unbind.
        btnLookRuleClickView.setOnClickListener(null);
        btnLookRuleClickView = null;
    }
}
