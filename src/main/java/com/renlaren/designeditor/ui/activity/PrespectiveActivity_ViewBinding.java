/*
 * Fills PrespectiveActivity's cropImageView_prespective from a view tree and clears it again. The
 * one-argument constructor searches the activity window's decor view. Lookup fails with an
 * exception when the id is missing or the view is not a CropImageView. unbind may run only once,
 * since it nulls target and throws when target is already null.
 */
package com.renlaren.designeditor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;
import com.isseiaoki.simplecropview.CropImageView;

public class PrespectiveActivity_ViewBinding implements Unbinder {
  private PrespectiveActivity target;

  @UiThread
  public PrespectiveActivity_ViewBinding(PrespectiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrespectiveActivity_ViewBinding(PrespectiveActivity target, View source) {
    this.target = target;

    target.cropImageView_prespective = Utils.findRequiredViewAsType(source, R.id.cropImageView_prespective, "field 'cropImageView_prespective'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrespectiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView_prespective = null;
  }
}
