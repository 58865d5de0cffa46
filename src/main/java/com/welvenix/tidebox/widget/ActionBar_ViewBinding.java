/*
 * Wires each of ActionBar's view fields to the view with the matching id in its inflated
 * widget_actionbar hierarchy, and clears them all again on unbind. ActionBar.init calls
 * ButterKnife.bind(this), which builds this binding with the ActionBar as both target and view
 * source. Until unbind runs, every bound field stays set. After it, the ActionBar setters that
 * touch those fields would dereference null.
 */
package com.welvenix.tidebox.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class ActionBar_ViewBinding implements Unbinder {
    private ActionBar target;

    /**
     * Uses the target itself as the root to search, as for a custom view that inflated its own
     * children.
     */
    public ActionBar_ViewBinding(ActionBar target) {
        this(target, target);
    }

    public ActionBar_ViewBinding(ActionBar target, View source) {
        this.target = target;

        // Each lookup searches under source for the id and casts the view to the given class. If a
        // view is missing or of another type, the library raises an error naming the quoted field,
        // so the layout must keep all thirteen ids.
        target.mBarView = Utils.findRequiredViewAsType(source, R.id.layout_actionbar, "field 'mBarView'", RelativeLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title, "field 'mTitle'", TextView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search, "field 'mSearch'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_search_et, "field 'mEtSearch'", EditText.class);
        target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title_image, "field 'mTitleImage'", ImageView.class);
        target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_image, "field 'mLeftImage'", ImageView.class);
        target.mRightImage = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_image, "field 'mRightImage'", ImageView.class);
        target.mRightImage2 = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_image2, "field 'mRightImage2'", ImageView.class);
        target.mLeftText = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_text, "field 'mLeftText'", TextView.class);
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_text, "field 'mRightText'", TextView.class);
        target.mLeftContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_left_container, "field 'mLeftContainer'", LinearLayout.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_title_container, "field 'mTitleContainer'", RelativeLayout.class);
        target.mRightContainer = Utils.findRequiredViewAsType(source, R.id.commonui_actionbar_right_container, "field 'mRightContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ActionBar target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarView = null;
        target.mTitle = null;
        target.mSearch = null;
        target.mEtSearch = null;
        target.mTitleImage = null;
        target.mLeftImage = null;
        target.mRightImage = null;
        target.mRightImage2 = null;
        target.mLeftText = null;
        target.mRightText = null;
        target.mLeftContainer = null;
        target.mTitleContainer = null;
        target.mRightContainer = null;
    }
}
