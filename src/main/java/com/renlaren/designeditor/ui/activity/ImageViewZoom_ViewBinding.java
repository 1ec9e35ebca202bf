/*
 * Binds ImageViewZoom's PhotoView field from the layout and clears it on unbind, which throws if
 * called twice.
 */
package com.renlaren.designeditor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageViewZoom_ViewBinding implements Unbinder {
  private ImageViewZoom target;

  @UiThread
  public ImageViewZoom_ViewBinding(ImageViewZoom target) {
    // Searching from the decor view requires the content view to be set first, or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewZoom_ViewBinding(ImageViewZoom target, View source) {
    this.target = target;

    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewZoom target = this.target;
    // Clearing target first is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_view = null;
  }
}
