/*
 * Connects an OpenTideBoxDialog to its layout: the constructor looks up each view by id, stores it
 * in the dialog's fields and attaches click handlers, and unbind reverses all of it. The dialog's
 * view fields are usable only between construction and unbind.
 */
package com.welvenix.tidebox.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.widget.FullVideoView;

/**
 * Binds OpenTideBoxDialog's views and sends the "open again" and "look" clicks to onViewClicked.
 */
public class OpenTideBoxDialog_ViewBinding implements Unbinder {
  private OpenTideBoxDialog target;

  /**
   * Kept only so unbind can remove the listeners again.
   */
  private View btnOpenAgainView;
  private View mLayoutLookView;

  public OpenTideBoxDialog_ViewBinding(OpenTideBoxDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set when this
    // runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OpenTideBoxDialog_ViewBinding(final OpenTideBoxDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mLayout_VideoView = Utils.findRequiredViewAsType(source, R.id.mLayout_VideoView, "field 'mLayout_VideoView'", RelativeLayout.class);
    target.mGifview = Utils.findRequiredViewAsType(source, R.id.mGifview, "field 'mGifview'", SimpleDraweeView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", FullVideoView.class);
    target.mLayout_TideBox = Utils.findRequiredViewAsType(source, R.id.mLayout_TideBox, "field 'mLayout_TideBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOpenAgain, "method 'onViewClicked'");
    btnOpenAgainView = view;
    // Both clickable views call the same onViewClicked, which tells them apart by the view it
    // gets; the debouncing listener ignores further clicks until the main thread has run once
    // more, so a fast double tap calls it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayout_Look, "method 'onViewClicked'");
    mLayoutLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenTideBoxDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mLayout_VideoView = null;
    target.mGifview = null;
    target.mVideoView = null;
    target.mLayout_TideBox = null;

    btnOpenAgainView.setOnClickListener(null);
    btnOpenAgainView = null;
    mLayoutLookView.setOnClickListener(null);
    mLayoutLookView = null;
  }
}
