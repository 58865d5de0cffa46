/*
 * Binds MyWarehouseActivity: the constructor finds each view by id under the source view and
 * stores it in the activity's fields. The three tab layouts also get a debouncing click listener
 * that forwards to the activity's onClick. Those layouts are kept here too so unbind can detach
 * their listeners. unbind clears all ten fields and can run only once.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.GradientTextView;

public class MyWarehouseActivity_ViewBinding implements Unbinder {
  private MyWarehouseActivity target;

  private View layoutProductView;
  private View layoutFragmentView;
  private View layoutChooseTideBoxView;

  public MyWarehouseActivity_ViewBinding(MyWarehouseActivity target) {
    // The decor view is the search root, covering the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyWarehouseActivity_ViewBinding(final MyWarehouseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws immediately, naming the field, if the id is missing or the view is not of
    // the given class.
    target.mMyTideCoin = Utils.findRequiredViewAsType(source, R.id.mMyTideCoin, "field 'mMyTideCoin'", TextView.class);
    target.mTabProduct = Utils.findRequiredViewAsType(source, R.id.mTab_Product, "field 'mTabProduct'", GradientTextView.class);
    target.mLineProduct = Utils.findRequiredViewAsType(source, R.id.mLine_Product, "field 'mLineProduct'", ImageView.class);
    target.mTabFragment = Utils.findRequiredViewAsType(source, R.id.mTab_Fragment, "field 'mTabFragment'", GradientTextView.class);
    target.mLineFragment = Utils.findRequiredViewAsType(source, R.id.mLine_Fragment, "field 'mLineFragment'", ImageView.class);
    target.mLineTideBox = Utils.findRequiredViewAsType(source, R.id.mLine_TideBox, "field 'mLineTideBox'", ImageView.class);
    // The same view serves as a field and as a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.mLayout_Product, "field 'mLayoutProduct' and method 'onClick'");
    target.mLayoutProduct = Utils.castView(view, R.id.mLayout_Product, "field 'mLayoutProduct'", RelativeLayout.class);
    layoutProductView = view;
    // Repeated clicks that arrive before the debounce resets are ignored; the others reach
    // onClick, which picks the tab by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Fragment, "field 'mLayoutFragment' and method 'onClick'");
    target.mLayoutFragment = Utils.castView(view, R.id.mLayout_Fragment, "field 'mLayoutFragment'", RelativeLayout.class);
    layoutFragmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_ChooseTideBox, "field 'mLayoutChooseTideBox' and method 'onClick'");
    target.mLayoutChooseTideBox = Utils.castView(view, R.id.mLayout_ChooseTideBox, "field 'mLayoutChooseTideBox'", RelativeLayout.class);
    layoutChooseTideBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabTideBox = Utils.findRequiredViewAsType(source, R.id.mTab_TideBox, "field 'mTabTideBox'", GradientTextView.class);
  }

  @Override
  public void unbind() {
    // A second call throws; the target is nulled before fields are cleared so the binding keeps no
    // reference to the activity.
    MyWarehouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyTideCoin = null;
    target.mTabProduct = null;
    target.mLineProduct = null;
    target.mTabFragment = null;
    target.mLineFragment = null;
    target.mLineTideBox = null;
    target.mLayoutProduct = null;
    target.mLayoutFragment = null;
    target.mLayoutChooseTideBox = null;
    target.mTabTideBox = null;

    // The saved views are still set here because the constructor fills all three before returning.
    layoutProductView.setOnClickListener(null);
    layoutProductView = null;
    layoutFragmentView.setOnClickListener(null);
    layoutFragmentView = null;
    layoutChooseTideBoxView.setOnClickListener(null);
    layoutChooseTideBoxView = null;
  }
}
