/*
 * Binds InputVerifycodeActivity's split code field, phone label and mTime, and routes debounced
 * taps on mTime to onClick, so the label also works as the resend control. unbind clears the three
 * fields and the listener, and throws if called again.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.al.open.SplitEditTextView;
import com.welvenix.tidebox.R;

public class InputVerifycodeActivity_ViewBinding implements Unbinder {
  private InputVerifycodeActivity target;

  private View mTimeView;

  public InputVerifycodeActivity_ViewBinding(InputVerifycodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputVerifycodeActivity_ViewBinding(final InputVerifycodeActivity target, View source) {
    this.target = target;

    View view;
    target.splitEdit = Utils.findRequiredViewAsType(source, R.id.splitEdit, "field 'splitEdit'", SplitEditTextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    // mTime is looked up once and serves as both field and click target; castView fails with the
    // quoted description unless it is a TextView.
    view = Utils.findRequiredView(source, R.id.mTime, "field 'mTime' and method 'onClick'");
    target.mTime = Utils.castView(view, R.id.mTime, "field 'mTime'", TextView.class);
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputVerifycodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splitEdit = null;
    target.mPhone = null;
    target.mTime = null;

    // Removing the listener stops taps made after unbind from reaching the released activity.
    mTimeView.setOnClickListener(null);
    mTimeView = null;
  }
}
