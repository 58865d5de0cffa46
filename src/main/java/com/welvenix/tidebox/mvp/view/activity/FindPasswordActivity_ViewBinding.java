/*
 * Binds FindPasswordActivity's etPhone and btnNextStep fields and sends debounced clicks on
 * btnNextStep to onClick. unbind clears both fields and the listener, and can be called only once.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View btnNextStepView;

  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // One lookup serves both the field and the click listener. castView then checks that the view
    // is a TextView and fails with the quoted description otherwise.
    view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btnNextStep, "field 'btnNextStep'", TextView.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.etPhone = null;
    target.btnNextStep = null;

    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
  }
}
