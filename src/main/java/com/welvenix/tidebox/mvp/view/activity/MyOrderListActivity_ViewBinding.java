/*
 * Binds MyOrderListActivity: looks up the tab strip and view pager by id under the source view,
 * and fills tabTexts from the orderstatus array using the source view's context resources.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.PagerSlidingTabStrip;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    target.mPagerTab = Utils.findRequiredViewAsType(source, R.id.mPagerTab, "field 'mPagerTab'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabTexts = res.getStringArray(R.array.orderstatus);
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind clears only the two view references; tabTexts stays set, and a second call throws.
    this.target = null;

    target.mPagerTab = null;
    target.mViewPager = null;
  }
}
