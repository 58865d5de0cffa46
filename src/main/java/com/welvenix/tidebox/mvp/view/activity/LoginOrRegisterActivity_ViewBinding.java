/*
 * Binds LoginOrRegisterActivity to its views. The constructor looks up each required view under a
 * root view, assigns the phone field and the login button into the activity, and gives four
 * buttons click listeners that all forward to the activity's single onClick. It keeps its own
 * references to those four views so that unbind can detach the listeners and null the activity's
 * fields afterwards. A second call to unbind throws.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
  private LoginOrRegisterActivity target;

  private View btnLoginView;
  private View btnPasswordLoginView;
  private View btnUserAggrementView;
  private View btnPrivacyPolicyView;

  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message includes the quoted description when
    // the id is absent from the layout.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // One lookup serves both the btnLogin field and its click listener, so the same view instance
    // gets both.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick, which
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnPasswordLogin and the two agreement buttons are not stored on the activity, only kept
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.btnPasswordLogin, "method 'onClick'");
    btnPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUserAggrement, "method 'onClick'");
    btnUserAggrementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'onClick'");
    btnPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOrRegisterActivity target = this.target;
    // Clearing target first makes a second unbind detectable, so it throws instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnLogin = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer point back to it.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnPasswordLoginView.setOnClickListener(null);
    btnPasswordLoginView = null;
    btnUserAggrementView.setOnClickListener(null);
    btnUserAggrementView = null;
    btnPrivacyPolicyView.setOnClickListener(null);
    btnPrivacyPolicyView = null;
  }
}
