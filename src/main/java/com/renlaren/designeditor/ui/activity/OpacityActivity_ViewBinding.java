/*
 * Connects the activity's annotated fields and click handlers to views by resource id. Missing
 * views make the constructor fail, and the error names the field or method described in each
 * string. Each clickable view is kept so that unbind can detach its listener and clear the
 * activity's fields. After unbind, a second call throws.
 */
package com.renlaren.designeditor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class OpacityActivity_ViewBinding implements Unbinder {
  private OpacityActivity target;

  private View view2131296420;

  private View view2131296587;

  private View view2131296335;

  private View view2131296336;

  private View view2131296585;

  @UiThread
  public OpacityActivity_ViewBinding(OpacityActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpacityActivity_ViewBinding(final OpacityActivity target, View source) {
    this.target = target;

    View view;
    target.seekBar_opacity = Utils.findRequiredViewAsType(source, R.id.seekBar_opacity, "field 'seekBar_opacity'", SeekBar.class);
    target.textView_progres_valu = Utils.findRequiredViewAsType(source, R.id.textView_progres_valu, "field 'textView_progres_valu'", TextView.class);
    // This view both fills a field and gets a click handler, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.fab_opacity_selected, "field 'fab_opacity_selected' and method 'setOnClick_fab_opacity_selected'");
    target.fab_opacity_selected = Utils.castView(view, R.id.fab_opacity_selected, "field 'fab_opacity_selected'", FloatingActionButton.class);
    view2131296420 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fab_opacity_selected();
      }
    });
    target.tab_bar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", RelativeLayout.class);
    // Views that only have click handlers are looked up without being stored in the activity.
    view = Utils.findRequiredView(source, R.id.relativeLayout_done, "method 'setOnCllick_relativeLayout_done'");
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnCllick_relativeLayout_done();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_normal, "method 'setOnclick_button_opacity_full'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_button_opacity_full();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_selected, "method 'setOnClick_button_opacity_selected'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_button_opacity_selected();
      }
    });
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
    OpacityActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar_opacity = null;
    target.textView_progres_valu = null;
    target.fab_opacity_selected = null;
    target.tab_bar = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // it.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
