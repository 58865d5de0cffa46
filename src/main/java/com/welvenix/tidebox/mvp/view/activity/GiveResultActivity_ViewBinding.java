/*
 * Binds GiveResultActivity's image and tip views, from the window's decor view or a given root,
 * and sends debounced btnHomepage clicks to onClick. unbind works once and throws
 * IllegalStateException after that.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class GiveResultActivity_ViewBinding implements Unbinder {
  private GiveResultActivity target;

  /**
   * Only the button needs a stored reference here, because its listener must be removed on unbind;
   * the image and tip are held by the activity's fields.
   */
  private View btnHomepageView;

  public GiveResultActivity_ViewBinding(GiveResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiveResultActivity_ViewBinding(final GiveResultActivity target, View source) {
    this.target = target;

    View view;
    target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.mTip, "field 'mTip'", TextView.class);
    // Fails with the quoted description if the layout has no btnHomepage.
    view = Utils.findRequiredView(source, R.id.btnHomepage, "method 'onClick'");
    btnHomepageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiveResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTip = null;

    btnHomepageView.setOnClickListener(null);
    btnHomepageView = null;
  }
}
