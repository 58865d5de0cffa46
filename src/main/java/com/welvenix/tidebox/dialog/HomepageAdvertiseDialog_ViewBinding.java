/*
 * Finds the dialog's two bound views in a view tree and assigns them to its package-visible
 * fields, then clears them again on unbind; the lookup needs the layout to be set already.
 */
package com.welvenix.tidebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class HomepageAdvertiseDialog_ViewBinding implements Unbinder {
  private HomepageAdvertiseDialog target;

  public HomepageAdvertiseDialog_ViewBinding(HomepageAdvertiseDialog target) {
    // Without a source view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HomepageAdvertiseDialog_ViewBinding(HomepageAdvertiseDialog target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type; the quoted
    // name labels the field in that error.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", CardView.class);
  }

  @Override
  public void unbind() {
    HomepageAdvertiseDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mRootView = null;
  }
}
