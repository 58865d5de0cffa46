/*
 * Binds MyOrderFragment's RecyclerView and SwipeRefreshLayout fields from the inflated layout and
 * fails if either id is missing. unbind nulls them once and throws if it is called again.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
