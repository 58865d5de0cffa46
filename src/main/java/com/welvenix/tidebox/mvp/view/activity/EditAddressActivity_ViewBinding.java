/*
 * Binds an EditAddressActivity's form views into its fields and sends clicks from four views to
 * its onViewClicked method. Two of them, the location text and the status icon, are also stored as
 * fields. The action-bar right container and btnDelete get only listeners. Every clickable view is
 * kept privately so unbind can remove its listener after clearing the fields.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View mLocationView;

  private View btnStatusView;

  /**
   * The action bar's right container is searched for in the same decor-view tree; its clicks reach
   * the save branch of onViewClicked.
   */
  private View actionBarRightView;

  private View btnDeleteView;

  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Requires the content view and action bar to be in place, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_Telephone, "field 'etTelephone'", EditText.class);
    // Found untyped and then cast, so the same instance is stored as mLocation and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.mLocation, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.mLocation, "field 'mLocation'", TextView.class);
    mLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls onViewClicked, which switches on the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_DetailAddress, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'onViewClicked'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", ImageView.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its method only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.commonui_actionbar_right_container, "method 'onViewClicked'");
    actionBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its method only, like the action-bar container.
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etConsignee = null;
    target.etTelephone = null;
    target.mLocation = null;
    target.etDetailAddress = null;
    target.btnStatus = null;

    // Each listener is removed so the views no longer reach the activity through the anonymous
    // listeners.
    mLocationView.setOnClickListener(null);
    mLocationView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    actionBarRightView.setOnClickListener(null);
    actionBarRightView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
