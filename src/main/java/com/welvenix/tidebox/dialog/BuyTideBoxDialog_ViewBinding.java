/*
 * Wires BuyTideBoxDialog's bound fields and click handler to views in the dialog. The
 * single-argument constructor uses the window's decor view as the lookup root. Each of the three
 * clickable views gets a debouncing listener that forwards to onViewClicked. Those views are kept
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.welvenix.tidebox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;

public class BuyTideBoxDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  private BuyTideBoxDialog target;

  private View btnReduceView;
  private View btnAddView;
  private View btnPriceView;

  public BuyTideBoxDialog_ViewBinding(BuyTideBoxDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyTideBoxDialog_ViewBinding(final BuyTideBoxDialog target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or if the view is of another
    // class.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnReduce, "field 'btnReduce' and method 'onViewClicked'");
    target.btnReduce = Utils.castView(view, R.id.btnReduce, "field 'btnReduce'", TextView.class);
    btnReduceView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until it re-enables on
    // the next main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrice, "field 'btnPrice' and method 'onViewClicked'");
    target.btnPrice = Utils.castView(view, R.id.btnPrice, "field 'btnPrice'", TextView.class);
    btnPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyTideBoxDialog target = this.target;
    // target is read and cleared first, so a repeated unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.btnReduce = null;
    target.mNum = null;
    target.btnAdd = null;
    target.btnPrice = null;

    // Removing the listeners means the views no longer call back into the dialog.
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnPriceView.setOnClickListener(null);
    btnPriceView = null;
  }
}
