/*
 * Binds three TextViews of a ContactCustomerServiceActivity layout into its fields. No click
 * listeners are set, so unbind only clears the fields after checking that it has not already run.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class ContactCustomerServiceActivity_ViewBinding implements Unbinder {
  private ContactCustomerServiceActivity target;

  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ContactCustomerServiceActivity_ViewBinding(ContactCustomerServiceActivity target,
      View source) {
    // Kept only so unbind can reach the fields; it becomes null once unbind runs.
    this.target = target;

    target.mVersion = Utils.findRequiredViewAsType(source, R.id.mVersion, "field 'mVersion'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.mPhone, "field 'mPhone'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactCustomerServiceActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mPhone = null;
    target.mTime = null;
  }
}
