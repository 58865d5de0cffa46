/*
 * Binds PayActivity's amount text and two check-mark images. It also attaches debounced click
 * listeners to the WeChat row, the Alipay row and the pay button, and each listener forwards to
 * onClick. The three clickable views are kept here rather than on the activity, so unbind can
 * detach their listeners after clearing the activity's fields and dropping its own target.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View mLayoutWechatView;
  private View mLayoutAlipayView;
  private View btnPayView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or is not of the given class.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
    // The payment rows have no activity field; they are fetched only to attach the listener.
    view = Utils.findRequiredView(source, R.id.mLayout_Wechat, "method 'onClick'");
    mLayoutWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Alipay, "method 'onClick'");
    mLayoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPay, "method 'onClick'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoney = null;
    target.mImage1 = null;
    target.mImage2 = null;

    // Detaching the listeners removes the views' references to the activity held through the
    // anonymous classes.
    mLayoutWechatView.setOnClickListener(null);
    mLayoutWechatView = null;
    mLayoutAlipayView.setOnClickListener(null);
    mLayoutAlipayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
