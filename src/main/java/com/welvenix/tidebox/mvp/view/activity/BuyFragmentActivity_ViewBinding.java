/*
 * Connects BuyFragmentActivity's seven view fields and its onClick handler to the inflated layout,
 * and undoes both on unbind. The constructor looks each field's view up by id and casts it. It
 * then gives the reduce, add and buy buttons a listener that forwards to target.onClick, and keeps
 * those button views so unbind can remove the listeners.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;

public class BuyFragmentActivity_ViewBinding implements Unbinder {
  private BuyFragmentActivity target;

  /**
   * Button views kept only so unbind can detach their click listeners.
   */
  private View btnReduceView;
  private View btnAddView;
  private View btnBuyView;

  public BuyFragmentActivity_ViewBinding(BuyFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyFragmentActivity_ViewBinding(final BuyFragmentActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.mLayout_BuyNum, "field 'mLayoutBuyNum'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
    btnReduceView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.btnBuy, "method 'onClick'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyFragmentActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mNum = null;
    target.mLayoutBuyNum = null;
    target.mPrice = null;
    target.mMoney = null;

    // Removing the listeners drops the buttons' references to the activity held by the anonymous
    // listeners.
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
