/*
 * Connects ProductDetailsActivity's annotated fields to views in its layout and sends btnBuy
 * clicks to onClick. The one-argument constructor searches the window's decor view. unbind
 * reverses everything so the activity no longer holds the views.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mywebview.MyWebView;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View btnBuyView;

  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    target.mPrice2 = Utils.findRequiredViewAsType(source, R.id.mPrice2, "field 'mPrice2'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.mValue, "field 'mValue'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", MyWebView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    // The debouncing listener drops rapid repeat clicks before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mPrice2 = null;
    target.mValue = null;
    target.mWebview = null;
    target.mMoney = null;
    target.btnBuy = null;

    // Removing the listener stops the button from keeping the activity reachable.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
