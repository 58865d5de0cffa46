/*
 * Looks up the two RecyclerViews by id into ProductKindListActivity's fields. The one-argument
 * constructor searches the window's decor view, and unbind clears both fields.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class ProductKindListActivity_ViewBinding implements Unbinder {
  private ProductKindListActivity target;

  public ProductKindListActivity_ViewBinding(ProductKindListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductKindListActivity_ViewBinding(ProductKindListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view is not a RecyclerView.
    target.mRecyclerViewLeft = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Left, "field 'mRecyclerViewLeft'", RecyclerView.class);
    target.mRecyclerViewRight = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_Right, "field 'mRecyclerViewRight'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductKindListActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewLeft = null;
    target.mRecyclerViewRight = null;
  }
}
