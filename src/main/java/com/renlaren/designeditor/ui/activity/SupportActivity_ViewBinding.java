/*
 * Binds SupportActivity's video support button field and routes its clicks to
 * setOnClick_button_videosupport through a DebouncingOnClickListener. The button is found once by
 * id, cast to Button and kept in view2131296337 so unbind can detach the listener. unbind throws
 * if called a second time.
 */
package com.renlaren.designeditor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  private View view2131296337;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(final SupportActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so a missing id fails with a message
    // naming both.
    view = Utils.findRequiredView(source, R.id.button_videosupport, "field 'button_videosupport' and method 'setOnClick_button_videosupport'");
    target.button_videosupport = Utils.castView(view, R.id.button_videosupport, "field 'button_videosupport'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setOnClick_button_videosupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_videosupport = null;

    // Removes the listener so the view no longer calls into the released activity.
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
