/*
 * Wires PasswordLoginActivity's views to its fields and click handler, in ButterKnife's shape. The
 * constructor looks up each view by id under the given root, fills the three fields, and gives
 * each of the five buttons a debounced listener that calls the activity's onClick. It keeps its
 * own references to the clickable views, so unbind can detach their listeners after it has cleared
 * the activity's fields and its target.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  private PasswordLoginActivity target;

  private View btnLoginView;
  private View btnForgetPasswordView;
  private View btnVerifycodeLoginView;
  private View btnUserAggrementView;
  private View btnPrivacyPolicyView;

  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // The window's decor view is the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing or has the wrong type; the quoted text
    // names the field or method in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // btnLogin is both a field and a click target, so it is fetched once as a plain View, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // A click that follows another too soon is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These buttons have no field on the activity; they are looked up only to attach the listener
    // and are remembered for unbind.
    view = Utils.findRequiredView(source, R.id.btnForgetPassword, "method 'onClick'");
    btnForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerifycodeLogin, "method 'onClick'");
    btnVerifycodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUserAggrement, "method 'onClick'");
    btnUserAggrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onClick'");
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLoginActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btnLogin = null;

    // Clearing each listener removes the views' references to the activity held through the
    // anonymous listener classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetPasswordView.setOnClickListener(null);
    btnForgetPasswordView = null;
    btnVerifycodeLoginView.setOnClickListener(null);
    btnVerifycodeLoginView = null;
    btnUserAggrementView.setOnClickListener(null);
    btnUserAggrementView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;
  }
}
