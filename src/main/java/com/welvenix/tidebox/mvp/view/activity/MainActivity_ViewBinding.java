/*
 * Binds MainActivity's views and click handlers. The constructor looks up each view by id under
 * the source view and stores typed references in the activity's fields. It also gives six views a
 * debouncing click listener that forwards to the activity's onViewClicked. Views that only take
 * clicks are kept in this object's own fields, because the activity holds no reference to them.
 * unbind must follow the constructor and can run only once; it clears the activity's fields and
 * detaches the six listeners through the saved views.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.FullVideoView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Views that received a click listener, kept so unbind can detach them; mLayoutLookView and
   * btnOpenAgainView are referenced only here.
   */
  private View llHomeView;
  private View llShoppingMallView;
  private View llEquipmentView;
  private View llMineView;
  private View mLayoutLookView;
  private View btnOpenAgainView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout
    // or, at castView, the view has another type; either case makes the binding throw during
    // construction.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // Every click target shares one handler, so onViewClicked has to tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopping_mall, "field 'llShoppingMall' and method 'onViewClicked'");
    target.llShoppingMall = Utils.castView(view, R.id.ll_shopping_mall, "field 'llShoppingMall'", LinearLayout.class);
    llShoppingMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equipment, "field 'llEquipment' and method 'onViewClicked'");
    target.llEquipment = Utils.castView(view, R.id.ll_equipment, "field 'llEquipment'", LinearLayout.class);
    llEquipmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", FullVideoView.class);
    target.mLayout_VideoView = Utils.findRequiredViewAsType(source, R.id.mLayout_VideoView, "field 'mLayout_VideoView'", RelativeLayout.class);
    target.mLayout_TideBox = Utils.findRequiredViewAsType(source, R.id.mLayout_TideBox, "field 'mLayout_TideBox'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mGifview = Utils.findRequiredViewAsType(source, R.id.mGifview, "field 'mGifview'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Only the listener is wired here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.mLayout_Look, "method 'onViewClicked'");
    mLayoutLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenAgain, "method 'onViewClicked'");
    btnOpenAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call stops at the check above instead
    // of touching released views again.
    this.target = null;

    target.llHome = null;
    target.llShoppingMall = null;
    target.llEquipment = null;
    target.llMine = null;
    target.mVideoView = null;
    target.mLayout_VideoView = null;
    target.mLayout_TideBox = null;
    target.mImage = null;
    target.mGifview = null;
    target.mTitle = null;

    // The saved views are used here, so each must still be set; the constructor fills all six, and
    // only the lines below clear them.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llShoppingMallView.setOnClickListener(null);
    llShoppingMallView = null;
    llEquipmentView.setOnClickListener(null);
    llEquipmentView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    mLayoutLookView.setOnClickListener(null);
    mLayoutLookView = null;
    btnOpenAgainView.setOnClickListener(null);
    btnOpenAgainView = null;
  }
}
