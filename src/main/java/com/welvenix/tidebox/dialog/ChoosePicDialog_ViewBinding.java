/*
 * Binds ChoosePicDialog's two option views, found under the dialog window's decor view by default.
 * Their clicks go through debouncing listeners to onViewClicked. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.welvenix.tidebox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class ChoosePicDialog_ViewBinding implements Unbinder {
  private ChoosePicDialog target;

  private View mCameraView;
  private View mAlbumView;

  public ChoosePicDialog_ViewBinding(ChoosePicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePicDialog_ViewBinding(final ChoosePicDialog target, View source) {
    this.target = target;

    View view;
    // Each view is stored in the dialog's field and also kept here, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.mCamera, "field 'mCamera' and method 'onViewClicked'");
    target.mCamera = Utils.castView(view, R.id.mCamera, "field 'mCamera'", TextView.class);
    mCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAlbum, "field 'mAlbum' and method 'onViewClicked'");
    target.mAlbum = Utils.castView(view, R.id.mAlbum, "field 'mAlbum'", TextView.class);
    mAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePicDialog target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mAlbum = null;

    mCameraView.setOnClickListener(null);
    mCameraView = null;
    mAlbumView.setOnClickListener(null);
    mAlbumView = null;
  }
}
