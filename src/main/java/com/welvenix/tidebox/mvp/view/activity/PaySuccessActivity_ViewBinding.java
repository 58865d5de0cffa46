/*
 * Binds mImage and mTip on PaySuccessActivity and routes the home button's clicks to its onClick
 * through a debounced listener. unbind clears the two fields, detaches that listener and drops the
 * target, and it throws if called a second time.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btnHomepageView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Takes the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
    // The home button has no activity field; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btnHomepage, "method 'onClick'");
    btnHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTip = null;

    btnHomepageView.setOnClickListener(null);
    btnHomepageView = null;
  }
}
