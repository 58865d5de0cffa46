/*
 * Binds the three views of the box preview screen into BoxPreviewActivity's fields and clears them
 * again on unbind. Each view is looked up by id under the given root and cast to its field's type,
 * so a missing or wrongly typed view fails when the binding is built rather than later.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class BoxPreviewActivity_ViewBinding implements Unbinder {
  private BoxPreviewActivity target;

  public BoxPreviewActivity_ViewBinding(BoxPreviewActivity target) {
    // With no root given, lookups run over the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BoxPreviewActivity_ViewBinding(BoxPreviewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeContainer = Utils.findRequiredViewAsType(source, R.id.mSwipeContainer, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.mRecyclerViewHead = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewHead, "field 'mRecyclerViewHead'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoxPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeContainer = null;
    target.mRecyclerViewHead = null;
  }
}
