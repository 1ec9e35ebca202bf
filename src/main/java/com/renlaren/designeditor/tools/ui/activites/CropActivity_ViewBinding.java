/*
 * Connects CropActivity's layout to its fields and click methods. The constructor looks up each
 * required view by id, casts it into the matching activity field, and puts debouncing click
 * listeners on the tools and done layouts that call setOnClick and setOnClick_relativeLayout_done.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;
import com.isseiaoki.simplecropview.CropImageView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View relativeLayoutToolsView;
  private View relativeLayoutDoneView;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.relativeLayout_tools, "field 'relativeLayoutTools' and method 'setOnClick'");
    target.relativeLayoutTools = Utils.castView(view, R.id.relativeLayout_tools, "field 'relativeLayoutTools'", RelativeLayout.class);
    relativeLayoutToolsView = view;
    // The debouncing listener drops clicks that follow too closely on a previous one, so a quick
    // double tap triggers a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_done, "field 'relativeLayoutDone' and method 'setOnClick_relativeLayout_done'");
    target.relativeLayoutDone = Utils.castView(view, R.id.relativeLayout_done, "field 'relativeLayoutDone'", RelativeLayout.class);
    relativeLayoutDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_done();
      }
    });
    target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", RelativeLayout.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropView'", CropImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutTools = null;
    target.relativeLayoutDone = null;
    target.tabBar = null;
    target.mCropView = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    relativeLayoutToolsView.setOnClickListener(null);
    relativeLayoutToolsView = null;
    relativeLayoutDoneView.setOnClickListener(null);
    relativeLayoutDoneView = null;
  }
}
