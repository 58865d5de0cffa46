/*
 * Binds views from a ConfirmOrderActivity layout into the activity's fields and sends clicks from
 * five views to its single onClick method, then undoes all of it in unbind. The constructor
 * searches the source view tree by id. Each required lookup throws if the id is missing, and each
 * typed lookup also throws if the view has the wrong class. The five clickable views are kept in
 * private fields only so unbind can detach their listeners. unbind may run once per binding; a
 * second call throws.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings are already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * Holds the view only so unbind can clear its listener; the other four View fields follow the
   * same pattern.
   */
  private View mLayoutAddressView;

  private View mLayoutNoAddressView;

  private View btnConfirmView;

  private View btnReduceView;

  private View btnAddView;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root so any id in the activity's content is
    // found; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Field-only bindings use a typed lookup, whose description string appears in the exception
    // message when the id is absent.
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.mDetailAddress, "field 'mDetailAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    // A view that is both a field and a click target is found untyped first and then cast, so the
    // same instance is stored in the activity and given the listener.
    view = Utils.findRequiredView(source, R.id.mLayoutAddress, "field 'mLayoutAddress' and method 'onClick'");
    target.mLayoutAddress = Utils.castView(view, R.id.mLayoutAddress, "field 'mLayoutAddress'", LinearLayout.class);
    mLayoutAddressView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one's
    // handling has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, so the activity must tell them apart by the id
        // of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutNoAddress, "field 'mLayoutNoAddress' and method 'onClick'");
    target.mLayoutNoAddress = Utils.castView(view, R.id.mLayoutNoAddress, "field 'mLayoutNoAddress'", RelativeLayout.class);
    mLayoutNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.mLayout_BuyNum, "field 'mLayoutBuyNum'", RelativeLayout.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.mPayType, "field 'mPayType'", TextView.class);
    target.mLogisticFee = Utils.findRequiredViewAsType(source, R.id.mLogisticFee, "field 'mLogisticFee'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    // btnReduce and btnAdd have no field in the activity; they are bound only for their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the guard above instead of
    // touching views a second time.
    this.target = null;

    // Nulling the fields keeps the activity from holding views after it is unbound.
    target.mDetailAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mLayoutAddress = null;
    target.mLayoutNoAddress = null;
    target.mRecyclerView = null;
    target.mNum = null;
    target.mLayoutBuyNum = null;
    target.mPayType = null;
    target.mLogisticFee = null;
    target.mScrollView = null;
    target.btnConfirm = null;
    target.mImage = null;
    target.mPrice = null;
    target.mTitle = null;
    target.mUnit = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captures target.
    mLayoutAddressView.setOnClickListener(null);
    mLayoutAddressView = null;
    mLayoutNoAddressView.setOnClickListener(null);
    mLayoutNoAddressView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
