/*
 * Connects EraseActivity to its layout: it finds the required views by id, assigns the two view
 * fields, and attaches debounced click listeners that call the activity's four button methods.
 * References to the clicked views are kept so that unbind can detach their listeners and clear the
 * activity's fields. The target reference is nulled during unbind, so a second call throws.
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
import com.renlaren.designeditor.customview.DrawingView;

public class EraseActivity_ViewBinding implements Unbinder {
  private EraseActivity target;

  private View view2131296462;

  private View view2131296585;

  private View view2131296469;

  private View view2131296465;

  @UiThread
  public EraseActivity_ViewBinding(EraseActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EraseActivity_ViewBinding(final EraseActivity target, View source) {
    this.target = target;

    View view;
    // The string is used in the error raised when the view is missing or has the wrong type.
    target.editphoto = Utils.findRequiredViewAsType(source, R.id.editphoto, "field 'editphoto'", DrawingView.class);
    target.relativeLayout_erase = Utils.findRequiredViewAsType(source, R.id.relativeLayout_erase, "field 'relativeLayout_erase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_done, "method 'setOnclick_done'");
    view2131296462 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on done does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_done();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_close, "method 'setOnclick_relativeLayout_close'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_relativeLayout_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_stroke, "method 'onClick_imageViewStroke'");
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_imageViewStroke();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_reset, "method 'setOnclikc_imageView_reset'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclikc_imageView_reset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EraseActivity target = this.target;
    // Unbinding a second time is rejected, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editphoto = null;
    target.relativeLayout_erase = null;

    // Listeners are cleared so these views no longer reference the activity after unbind.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
