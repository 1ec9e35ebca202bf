/*
 * Connects FolderActivity's view fields to the views with matching ids under a source view, and
 * routes clicks on five of those views to activity methods. The constructor fills every field and
 * installs the listeners. It also keeps target and the five clickable views, so unbind can later
 * null the fields and remove the listeners. Each instance is meant to be built once and unbound
 * once; a second unbind throws.
 */
package com.renlaren.designeditor.folder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class FolderActivity_ViewBinding implements Unbinder {
  private FolderActivity target;

  /**
   * The clickable views are kept here because unbind must clear their listeners after the
   * activity's own fields have been nulled.
   */
  private View boundMovingLayout;
  private View boundPath;
  private View boundFab;
  private View boundManageLocalObject;
  private View boundManageLocalDesign;

  @UiThread
  public FolderActivity_ViewBinding(FolderActivity target) {
    // With only an activity, the window's decor view is the lookup root, so any id in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderActivity_ViewBinding(final FolderActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has another type, so the whole binding fails at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMovingText = Utils.findRequiredViewAsType(source, R.id.moving_file_name, "field 'mMovingText'", TextView.class);
    target.declineMove = Utils.findRequiredViewAsType(source, R.id.decline_move, "field 'declineMove'", Button.class);
    target.acceptMove = Utils.findRequiredViewAsType(source, R.id.accept_move, "field 'acceptMove'", Button.class);
    // Lookup and cast are separate steps here because the same view is needed both for the field
    // and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.moving_layout, "field 'mMovingLayout' and method 'setOnClick_mMovingLayout'");
    target.mMovingLayout = Utils.castView(view, R.id.moving_layout, "field 'mMovingLayout'", LinearLayout.class);
    boundMovingLayout = view;
    // The debouncing listener lets a rapid double tap run the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_mMovingLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.path, "field 'mPathView' and method 'setOnclick_path'");
    target.mPathView = Utils.castView(view, R.id.path, "field 'mPathView'", TextView.class);
    boundPath = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnclick_path();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab_create' and method 'setOnClick_fab'");
    target.fab_create = Utils.castView(view, R.id.fab, "field 'fab_create'", FloatingActionButton.class);
    boundFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_fab();
      }
    });
    target.relativeLayoutFolderWorkSpace = Utils.findRequiredViewAsType(source, R.id.relativeLayout_folder_work_space, "field 'relativeLayoutFolderWorkSpace'", LinearLayout.class);
    target.textViewExport = Utils.findRequiredViewAsType(source, R.id.textView_export, "field 'textViewExport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout_manage_local_object, "field 'relativeLayoutManageLocalObject' and method 'setOnClick_relativeLayout_manage_local_object'");
    target.relativeLayoutManageLocalObject = Utils.castView(view, R.id.relativeLayout_manage_local_object, "field 'relativeLayoutManageLocalObject'", RelativeLayout.class);
    boundManageLocalObject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_manage_local_object();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_manage_local_design, "field 'relativeLayoutManageLocalDesign' and method 'setOnClick_relativeLayout_manage_local_design'");
    target.relativeLayoutManageLocalDesign = Utils.castView(view, R.id.relativeLayout_manage_local_design, "field 'relativeLayoutManageLocalDesign'", RelativeLayout.class);
    boundManageLocalDesign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick_relativeLayout_manage_local_design();
      }
    });
    target.relativeLayoutCategory = Utils.findRequiredViewAsType(source, R.id.relativeLayout_category, "field 'relativeLayoutCategory'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderActivity target = this.target;
    // Nulling target marks the binding as cleared, so this check turns a repeated unbind into an
    // IllegalStateException rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbind.
    target.toolbar = null;
    target.mMovingText = null;
    target.declineMove = null;
    target.acceptMove = null;
    target.mMovingLayout = null;
    target.mPathView = null;
    target.recycler = null;
    target.fab_create = null;
    target.relativeLayoutFolderWorkSpace = null;
    target.textViewExport = null;
    target.relativeLayoutManageLocalObject = null;
    target.relativeLayoutManageLocalDesign = null;
    target.relativeLayoutCategory = null;

    // Each listener captures target, so removing it also removes the view's reference back to the
    // activity.
    boundMovingLayout.setOnClickListener(null);
    boundMovingLayout = null;
    boundPath.setOnClickListener(null);
    boundPath = null;
    boundFab.setOnClickListener(null);
    boundFab = null;
    boundManageLocalObject.setOnClickListener(null);
    boundManageLocalObject = null;
    boundManageLocalDesign.setOnClickListener(null);
    boundManageLocalDesign = null;
  }
}
