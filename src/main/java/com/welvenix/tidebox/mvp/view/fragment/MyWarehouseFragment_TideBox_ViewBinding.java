/*
 * Connects MyWarehouseFragment_TideBox's mRecyclerView and mSwipeContainer fields to views looked
 * up by id under a given root view, and clears them again. The constructor requires both views to
 * exist with the expected types. unbind nulls the fields and the stored target, so it may run only
 * once; a second call throws IllegalStateException.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class MyWarehouseFragment_TideBox_ViewBinding implements Unbinder {
  private MyWarehouseFragment_TideBox target;

  public MyWarehouseFragment_TideBox_ViewBinding(MyWarehouseFragment_TideBox target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyWarehouseFragment_TideBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
  }
}
