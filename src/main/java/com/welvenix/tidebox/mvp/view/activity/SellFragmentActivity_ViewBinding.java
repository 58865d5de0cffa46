/*
 * Connects SellFragmentActivity to its layout. Eight view fields are looked up by id and cast to
 * their declared types. The buy, reduce and add buttons each forward taps to the activity's single
 * onClick, which switches on the view id. DebouncingOnClickListener drops repeated taps that come
 * in quick succession. unbind clears every field and detaches all three listeners, and it may be
 * called only once.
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

public class SellFragmentActivity_ViewBinding implements Unbinder {
  private SellFragmentActivity target;

  /**
   * Kept so that unbind can remove the three listeners.
   */
  private View btnBuyView;
  private View btnReduceView;
  private View btnAddView;

  public SellFragmentActivity_ViewBinding(SellFragmentActivity target) {
    // The activity window's decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SellFragmentActivity_ViewBinding(final SellFragmentActivity target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    target.mLayoutBuyNum = Utils.findRequiredViewAsType(source, R.id.mLayout_BuyNum, "field 'mLayoutBuyNum'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    View view;
    // btnBuy is both a field and a click source, so it is found once, cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reduce and add are click-only; the activity holds no field for them.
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
    SellFragmentActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mNum = null;
    target.mLayoutBuyNum = null;
    target.mPrice = null;
    target.mMoney = null;
    target.btnBuy = null;

    // Detaching the listeners drops their references to the activity.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
