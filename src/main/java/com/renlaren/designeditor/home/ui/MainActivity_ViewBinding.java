/*
 * Connects a MainActivity to the views of its layout. The constructor looks up each required view
 * under the given root and stores it in the activity's fields. It also attaches click listeners
 * that forward taps to the activity's handler methods. The views that carry listeners are kept in
 * this object's own fields as well, so unbind can detach those listeners later. A view that is
 * missing from the layout makes construction fail. unbind may run only once.
 */
package com.renlaren.designeditor.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It becomes null once unbind has run, and that null is how a repeated
     * unbind is detected.
     */
    private MainActivity target;

    /**
     * This field and the four like it hold the clickable views only so unbind can remove their
     * listeners; the activity never reads them.
     */
    private View view2131296549;

    private View view2131296601;

    private View view2131296682;

    private View view2131296603;

    private View view2131296589;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches from the window's decor view, so any id anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // The gallery view is both a field and a click target, so it is looked up once, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.open_gallery, "field 'imagebutton_photos' and method 'setOnClick_imagebutton_photos'");
        target.imagebutton_photos = Utils.castView(view, R.id.open_gallery, "field 'imagebutton_photos'", ImageView.class);
        view2131296549 = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
        // double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_imagebutton_photos();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editphoto = Utils.findRequiredViewAsType(source, R.id.editphoto, "field 'editphoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.relativeLayout_open_image, "field 'relativeLayout_open_image' and method 'setOnclick_relativeLayout_main'");
        target.relativeLayout_open_image = Utils.castView(view, R.id.relativeLayout_open_image, "field 'relativeLayout_open_image'", RelativeLayout.class);
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick_relativeLayout_main();
            }
        });
        target.relativeLayout_bottom = Utils.findRequiredViewAsType(source, R.id.relativeLayout_bottom, "field 'relativeLayout_bottom'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The open, tools and export views have handlers but no activity field, so only the
        // listener is wired and the view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.textView_open, "method 'setOnClick_textView_open'");
        view2131296682 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_textView_open();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_tools, "method 'setOnClick_relativeLayout_tools'");
        view2131296603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_relativeLayout_tools();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_export, "method 'setOnClick_relativeLayout_export'");
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_relativeLayout_export();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second call, when target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so this binding is marked used even if a later
        // step throws.
        this.target = null;

        target.imagebutton_photos = null;
        target.toolbar = null;
        target.editphoto = null;
        target.relativeLayout_open_image = null;
        target.relativeLayout_bottom = null;
        target.progressBar = null;

        // Each anonymous listener captures the activity, so removing it stops the view from
        // keeping the activity reachable.
        view2131296549.setOnClickListener(null);
        view2131296549 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296603.setOnClickListener(null);
        view2131296603 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
    }
}
