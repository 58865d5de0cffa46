/*
 * Connects MineFragment to its inflated layout. The constructor finds each view by id in source,
 * stores the ones the fragment declares as fields, and gives every clickable row a ButterKnife
 * DebouncingOnClickListener that forwards to MineFragment.onClick. The clickable views are also
 * kept here, so that unbind can later detach their listeners and null the fragment's view fields.
 * The constructor needs a layout that contains every id used, and unbind may run only once, after
 * which this object holds no references.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private MineFragment target;

  /**
   * Each field below holds a view whose click listener was set, so that unbind can remove it. Of
   * these views, only btnExitLogin is also a field of the fragment.
   */
  private View btnExitLoginView;
  private View mLayoutInfoView;
  private View mLayoutProductView;
  private View mLayoutTideBoxView;
  private View mLayoutTideCoinView;
  private View mLayoutFragmentView;
  private View btnAllOrderView;
  private View mLayoutWaitDeliverGoodsView;
  private View mLayoutWaitReceivingGoodsView;
  private View mLayoutAddressView;
  private View mLayoutQuestionView;
  private View mLayoutCustomerServiceView;

  /**
   * Runs the lookups in a fixed order. If any id is absent from source, ButterKnife's Utils
   * throws, naming the field or method from the description string, and binding stops at that
   * point.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are looked up and cast in one step; a view of the wrong class fails the
    // cast, which reports the description text.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mLoginStatus = Utils.findRequiredViewAsType(source, R.id.mLoginStatus, "field 'mLoginStatus'", TextView.class);
    target.mNumProduct = Utils.findRequiredViewAsType(source, R.id.mNumProduct, "field 'mNumProduct'", TextView.class);
    target.mNumTideBox = Utils.findRequiredViewAsType(source, R.id.mNumTideBox, "field 'mNumTideBox'", TextView.class);
    target.mNumTideCoin = Utils.findRequiredViewAsType(source, R.id.mNumTideCoin, "field 'mNumTideCoin'", TextView.class);
    target.mNumFragment = Utils.findRequiredViewAsType(source, R.id.mNumFragment, "field 'mNumFragment'", TextView.class);
    // btnExitLogin is both a field and a click target, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'onClick'");
    target.btnExitLogin = Utils.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'", TextView.class);
    btnExitLoginView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores a second click arriving
    // in quick succession. The clicked view is then handed to onClick, where its id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from here on bind only a method, not a field, and every one of them forwards to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.mLayoutInfo, "method 'onClick'");
    mLayoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutProduct, "method 'onClick'");
    mLayoutProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutTideBox, "method 'onClick'");
    mLayoutTideBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutTideCoin, "method 'onClick'");
    mLayoutTideCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutFragment, "method 'onClick'");
    mLayoutFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAllOrder, "method 'onClick'");
    btnAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutWaitDeliverGoods, "method 'onClick'");
    mLayoutWaitDeliverGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutWaitReceivingGoods, "method 'onClick'");
    mLayoutWaitReceivingGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutAddress, "method 'onClick'");
    mLayoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutQuestion, "method 'onClick'");
    mLayoutQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayoutCustomerService, "method 'onClick'");
    mLayoutCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so a second call sees null and throws
    // instead of touching the views twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views; code that reads these fields after unbind gets
    // null.
    target.actionbar = null;
    target.mImage = null;
    target.mName = null;
    target.mLoginStatus = null;
    target.mNumProduct = null;
    target.mNumTideBox = null;
    target.mNumTideCoin = null;
    target.mNumFragment = null;
    target.btnExitLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    mLayoutInfoView.setOnClickListener(null);
    mLayoutInfoView = null;
    mLayoutProductView.setOnClickListener(null);
    mLayoutProductView = null;
    mLayoutTideBoxView.setOnClickListener(null);
    mLayoutTideBoxView = null;
    mLayoutTideCoinView.setOnClickListener(null);
    mLayoutTideCoinView = null;
    mLayoutFragmentView.setOnClickListener(null);
    mLayoutFragmentView = null;
    btnAllOrderView.setOnClickListener(null);
    btnAllOrderView = null;
    mLayoutWaitDeliverGoodsView.setOnClickListener(null);
    mLayoutWaitDeliverGoodsView = null;
    mLayoutWaitReceivingGoodsView.setOnClickListener(null);
    mLayoutWaitReceivingGoodsView = null;
    mLayoutAddressView.setOnClickListener(null);
    mLayoutAddressView = null;
    mLayoutQuestionView.setOnClickListener(null);
    mLayoutQuestionView = null;
    mLayoutCustomerServiceView.setOnClickListener(null);
    mLayoutCustomerServiceView = null;
  }
}
