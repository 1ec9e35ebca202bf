/*
 * Wires EffectActivity to its layout. The constructor finds each required view under a root view
 * by id, checks its type, stores it in the activity's field and attaches click listeners that
 * forward to the activity's handler methods. unbind reverses this: it nulls the fields, removes
 * the listeners and refuses to run twice.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;
import com.isseiaoki.simplecropview.CropImageView;

public class EffectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private EffectActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View relativeLayoutCloseView;
  private View buttonNormalView;
  private View buttonMirrorXView;
  private View buttonMirrorYView;
  private View relativeLayoutDoneView;

  /**
   * Uses the window's decor view as the root, so every bound id must be somewhere in the
   * activity's window.
   */
  @UiThread
  public EffectActivity_ViewBinding(EffectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EffectActivity_ViewBinding(final EffectActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted text names the field in
    // that error.
    target.relativeLayoutOpacity2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout_opacity2, "field 'relativeLayoutOpacity2'", RelativeLayout.class);
    target.seekBar_effect = Utils.findRequiredViewAsType(source, R.id.seekBar_effect, "field 'seekBar_effect'", SeekBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relativeLayout_close, "field 'relativeLayout_close' and method 'setOnClick_relativeLayout_close'");
    target.relativeLayout_close = Utils.castView(view, R.id.relativeLayout_close, "field 'relativeLayout_close'", RelativeLayout.class);
    relativeLayoutCloseView = view;
    // The debouncing listener drops a second click that arrives before the posted reset runs, so a
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_normal, "field 'buttonNormal' and method 'setOnClick_buttonNormal'");
    target.buttonNormal = Utils.castView(view, R.id.button_normal, "field 'buttonNormal'", Button.class);
    buttonNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_buttonNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mirror_x, "field 'buttonMirrorX' and method 'setOnclik_buttonMirroX'");
    target.buttonMirrorX = Utils.castView(view, R.id.button_mirror_x, "field 'buttonMirrorX'", Button.class);
    buttonMirrorXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclik_buttonMirroX();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_mirror_y, "field 'buttonMirrorY' and method 'setOnclik_buttonMirroY'");
    target.buttonMirrorY = Utils.castView(view, R.id.button_mirror_y, "field 'buttonMirrorY'", Button.class);
    buttonMirrorYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclik_buttonMirroY();
      }
    });
    // Debouncing matters most here: each accepted click on done shows progress and starts a
    // separate save thread.
    view = Utils.findRequiredView(source, R.id.relativeLayout_done, "field 'relativeLayoutDone' and method 'setOnclick_fab_effect_save_image'");
    target.relativeLayoutDone = Utils.castView(view, R.id.relativeLayout_done, "field 'relativeLayoutDone'", RelativeLayout.class);
    relativeLayoutDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_fab_effect_save_image();
      }
    });
    target.cropImageView_effect = Utils.findRequiredViewAsType(source, R.id.cropImageView_effect, "field 'cropImageView_effect'", CropImageView.class);
  }

  /**
   * target is cleared before anything else, so a repeat call throws. Removing the listeners keeps
   * the views from calling back into a finished activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    EffectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutOpacity2 = null;
    target.seekBar_effect = null;
    target.relativeLayout_close = null;
    target.buttonNormal = null;
    target.buttonMirrorX = null;
    target.buttonMirrorY = null;
    target.relativeLayoutDone = null;
    target.cropImageView_effect = null;

    relativeLayoutCloseView.setOnClickListener(null);
    relativeLayoutCloseView = null;
    buttonNormalView.setOnClickListener(null);
    buttonNormalView = null;
    buttonMirrorXView.setOnClickListener(null);
    buttonMirrorXView = null;
    buttonMirrorYView.setOnClickListener(null);
    buttonMirrorYView = null;
    relativeLayoutDoneView.setOnClickListener(null);
    relativeLayoutDoneView = null;
  }
}
