/*
 * Connects RepeatActivity's layout to its code. It looks up each clickable view, stores
 * imageViewRepeat in the activity and attaches click listeners that forward to the activity's
 * handlers. It keeps each view so that unbind can detach the listeners and clear the stored field.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class RepeatActivity_ViewBinding implements Unbinder {
  private RepeatActivity target;

  private View imageViewRepeatClickView;
  private View repeatOneClickView;
  private View loadFromGalleryClickView;
  private View doneClickView;
  private View closeClickView;

  @UiThread
  public RepeatActivity_ViewBinding(RepeatActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatActivity_ViewBinding(final RepeatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.imageViewRepeat, "field 'imageViewRepeat' and method 'setOnClick_imageViewRepeat'");
    // castView checks that the view really is an ImageView before it is stored in the activity's
    // field.
    target.imageViewRepeat = Utils.castView(view, R.id.imageViewRepeat, "field 'imageViewRepeat'", ImageView.class);
    imageViewRepeatClickView = view;
    // After a click, the debouncing listener ignores further clicks until the main thread
    // re-enables it, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_imageViewRepeat();
      }
    });
    // This view is only wired to a handler and is not stored as a field in the activity.
    view = Utils.findRequiredView(source, R.id.imageView_repeat, "method 'setOnClick_imageButton_repeat_one'");
    repeatOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_imageButton_repeat_one();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_load_fromgallery, "method 'setOnClick_cardView_add_from_galery'");
    loadFromGalleryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_cardView_add_from_galery();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_done, "method 'setOnclick_done'");
    doneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_done();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_close, "method 'setOnclick_relativeLayout_close'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_relativeLayout_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewRepeat = null;

    imageViewRepeatClickView.setOnClickListener(null);
    imageViewRepeatClickView = null;
    repeatOneClickView.setOnClickListener(null);
    repeatOneClickView = null;
    loadFromGalleryClickView.setOnClickListener(null);
    loadFromGalleryClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
