/*
 * Wires RotateActivity's views and click handlers from its layout and later undoes that wiring.
 * Construction looks up each required view under the given root and stores it in the activity's
 * fields. It also attaches click listeners that forward to the activity's handler methods and
 * keeps the three clicked views here. unbind clears the activity's fields and detaches those
 * listeners, and it may run only once per instance.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class RotateActivity_ViewBinding implements Unbinder {
  private RotateActivity target;

  private View view2131296587;

  private View view2131296466;

  private View view2131296585;

  @UiThread
  public RotateActivity_ViewBinding(RotateActivity target) {
    // Uses the window's decor view as the lookup root, so this constructor must run after the
    // activity has set its content view; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RotateActivity_ViewBinding(final RotateActivity target, View source) {
    this.target = target;

    View view;
    target.editphoto = Utils.findRequiredViewAsType(source, R.id.editphoto, "field 'editphoto'", ImageView.class);
    // One lookup serves both the field and the click handler; the description string appears only
    // in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.relativeLayout_done, "field 'relativeLayoutDone' and method 'setOnClick_relativeLayout_done'");
    target.relativeLayoutDone = Utils.castView(view, R.id.relativeLayout_done, "field 'relativeLayoutDone'", RelativeLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_done();
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_rotate, "field 'imageView_rotate' and method 'setOnClick_imageView_rotate'");
    target.imageView_rotate = Utils.castView(view, R.id.imageView_rotate, "field 'imageView_rotate'", ImageView.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_imageView_rotate();
      }
    });
    // The close view gets a listener but no activity field, so this stored reference is the only
    // way unbind can reach it to detach the listener.
    view = Utils.findRequiredView(source, R.id.relativeLayout_close, "method 'setOnClick_relativeLayout_close'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RotateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editphoto = null;
    target.relativeLayoutDone = null;
    target.tabBar = null;
    target.imageView_rotate = null;

    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
