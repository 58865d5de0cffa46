/*
 * Binds FragmentGiveActivity's phone field, give button and count label. It attaches debounced
 * listeners to btnGive, btnReduce and btnAdd, and all three call the single onClick, which
 * switches on the view id. unbind clears the fields and all three listeners, and throws if called
 * a second time.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;

public class FragmentGiveActivity_ViewBinding implements Unbinder {
  private FragmentGiveActivity target;

  /**
   * Kept so unbind can detach the listener. btnReduce and btnAdd have no activity field, so their
   * stored references here are the only way to reach them.
   */
  private View btnGiveView;

  private View btnReduceView;

  private View btnAddView;

  public FragmentGiveActivity_ViewBinding(FragmentGiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FragmentGiveActivity_ViewBinding(final FragmentGiveActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // btnGive gets both a field and a listener from one lookup; castView rejects a view that is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.btnGive, "field 'btnGive' and method 'onClick'");
    target.btnGive = Utils.castView(view, R.id.btnGive, "field 'btnGive'", TextView.class);
    btnGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNum = Utils.findRequiredViewAsType(source, R.id.mNum, "field 'mNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReduce, "method 'onClick'");
    btnReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentGiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.btnGive = null;
    target.mNum = null;

    btnGiveView.setOnClickListener(null);
    btnGiveView = null;
    // Each stored view has its listener removed, so it stops calling into the released activity.
    btnReduceView.setOnClickListener(null);
    btnReduceView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
