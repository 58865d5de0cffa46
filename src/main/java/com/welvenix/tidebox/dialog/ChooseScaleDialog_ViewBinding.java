/*
 * Connects ChooseScaleDialog's bound views and its onClick handler, looking them up under the
 * dialog window's decor view unless a root is given. Nine views become dialog fields, and five
 * clickable views get debouncing listeners that forward to onClick. Three of those five,
 * btnReduce, btnAdd and btnCashPay, are wired only for clicks and have no field. The clickable
 * views are kept so unbind can detach their listeners; unbind also nulls the fields and may run
 * only once.
 */
package com.welvenix.tidebox.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;

public class ChooseScaleDialog_ViewBinding implements Unbinder {
  private ChooseScaleDialog target;

  /**
   * These references are held only so unbind can remove the click listeners; the dialog's own
   * fields live in target.
   */
  private View mLayoutCloseView;
  private View btnCoinPayView;
  private View btnReduceView;
  private View btnAddView;
  private View btnCashPayView;

  public ChooseScaleDialog_ViewBinding(ChooseScaleDialog target) {
    // Uses the dialog window's decor view as the lookup root, so every id below must be inside the
    // dialog's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseScaleDialog_ViewBinding(final ChooseScaleDialog target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when an id is missing from the layout, and
    // the typed variant also throws when the view is of another class.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.mPrice, "field 'mPrice'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mMoney, "field 'mMoney'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.mLayoutClose, "field 'mLayoutClose' and method 'onClick'");
    target.mLayoutClose = Utils.castView(view, R.id.mLayoutClose, "field 'mLayoutClose'", RelativeLayout.class);
    mLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCoinPay, "field 'btnCoinPay' and method 'onClick'");
    target.btnCoinPay = Utils.castView(view, R.id.btnCoinPay, "field 'btnCoinPay'", TextView.class);
    btnCoinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.mUnit, "field 'mUnit'", TextView.class);
    // btnReduce has no field in the dialog, so only the lookup and the listener are made, and the
    // description names only the method.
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
    // Debouncing drops a tap that arrives before the listener re-enables on the main thread, so a
    // double tap on plus changes num only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCashPay, "method 'onClick'");
    btnCashPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseScaleDialog target = this.target;
    // Clearing target first means a repeated unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mMoney = null;
    target.mLayoutClose = null;
    target.mRecyclerView = null;
    target.mNum = null;
    target.btnCoinPay = null;
    target.mUnit = null;

    // All five listeners are removed, including those for the views that have no dialog field.
    mLayoutCloseView.setOnClickListener(null);
    mLayoutCloseView = null;
    btnCoinPayView.setOnClickListener(null);
    btnCoinPayView = null;
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCashPayView.setOnClickListener(null);
    btnCashPayView = null;
  }
}
