/*
 * Connects EditPhoto's floating action buttons, their menu, the photo view and the content layout
 * to the activity's fields. It also routes button clicks to the activity's handlers. Each
 * clickable view is looked up once, cast to its field type where a field exists, kept in a private
 * reference and given a listener that calls one handler. unbind reverses this by nulling the
 * activity's eight view fields and detaching the six listeners; a second call throws.
 */
package com.renlaren.designeditor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class EditPhoto_ViewBinding implements Unbinder {
  private EditPhoto target;

  /**
   * The six private view references match the six clickable views, and unbind needs them because
   * the duplicate button has no activity field.
   */
  private View view2131296412;

  private View view2131296419;

  private View view2131296416;

  private View view2131296423;

  private View view2131296421;

  private View view2131296415;

  @UiThread
  public EditPhoto_ViewBinding(EditPhoto target) {
    // The decor view is the search root, so this form works only after the activity's content view
    // is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoto_ViewBinding(final EditPhoto target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, and castView throws if
    // the view is not a FloatingActionButton. A layout mismatch therefore fails at bind time
    // rather than as a later null.
    view = Utils.findRequiredView(source, R.id.fab_crop, "field 'fab_crop' and method 'setBtn_cropOnClick'");
    target.fab_crop = Utils.castView(view, R.id.fab_crop, "field 'fab_crop'", FloatingActionButton.class);
    view2131296412 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one. This holds across all such listeners, so near-simultaneous
    // taps on two buttons run only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtn_cropOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_opacity, "field 'fab_opacity' and method 'set_btn_opacity'");
    target.fab_opacity = Utils.castView(view, R.id.fab_opacity, "field 'fab_opacity'", FloatingActionButton.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.set_btn_opacity();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_effect, "field 'fab_effect' and method 'setOnClick_fabeffect'");
    target.fab_effect = Utils.castView(view, R.id.fab_effect, "field 'fab_effect'", FloatingActionButton.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fabeffect();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_rotate, "field 'fab_rotate' and method 'setOnClick_fab_rotate'");
    target.fab_rotate = Utils.castView(view, R.id.fab_rotate, "field 'fab_rotate'", FloatingActionButton.class);
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fab_rotate();
      }
    });
    // The menu is bound only to a field and gets no listener, so unbind needs no stored reference
    // for it.
    target.multiple_actions = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'multiple_actions'", FloatingActionsMenu.class);
    view = Utils.findRequiredView(source, R.id.fab_prespective, "field 'fab_prespective' and method 'setOnClick_fab_prespective'");
    target.fab_prespective = Utils.castView(view, R.id.fab_prespective, "field 'fab_prespective'", FloatingActionButton.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fab_prespective();
      }
    });
    target.editphoto = Utils.findRequiredViewAsType(source, R.id.editphoto, "field 'editphoto'", ImageView.class);
    target.relativeLayout_content_edit_photo = Utils.findRequiredViewAsType(source, R.id.relativeLayout_content_edit_photo, "field 'relativeLayout_content_edit_photo'", RelativeLayout.class);
    // fab_duplicate has a click handler but no field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.fab_duplicate, "method 'setOnClick_fab_duplicate'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fab_duplicate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab_crop = null;
    target.fab_opacity = null;
    target.fab_effect = null;
    target.fab_rotate = null;
    target.multiple_actions = null;
    target.fab_prespective = null;
    target.editphoto = null;
    target.relativeLayout_content_edit_photo = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through the buttons.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
