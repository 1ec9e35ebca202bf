/*
 * Attaches click listeners to the four export rows of an ExportDialog layout, each forwarding to
 * the matching handler method on the dialog. No view is stored on the dialog itself, so the
 * binding keeps only the four row views. unbind removes those listeners and may run once. A
 * missing row id makes the constructor throw.
 */
package com.renlaren.designeditor.folder.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class ExportDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a second unbind call fail.
     */
    private ExportDialog target;

    /**
     * The row views are kept only so their listeners can be removed later.
     */
    private View view2131296602;
    private View view2131296592;
    private View view2131296590;
    private View view2131296591;

    @UiThread
    public ExportDialog_ViewBinding(final ExportDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source; the quoted text names the
        // handler in that error message.
        view = Utils.findRequiredView(source, R.id.relativeLayout_share, "method 'setOnclick_relativeLayout_share'");
        view2131296602 = view;
        // A debounced listener ignores a second tap that arrives before the first has been
        // handled, so a quick double tap does not report two exports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick_relativeLayout_share();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_export_to_objects, "method 'setOnclick_relativeLayout_export_to_objects'");
        view2131296592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick_relativeLayout_export_to_objects();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_export_to_design, "method 'setOnclick_relativeLayout_export_to_design'");
        view2131296590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick_relativeLayout_export_to_design();
            }
        });
        view = Utils.findRequiredView(source, R.id.relativeLayout_export_to_gallery, "method 'setOnclick_relativeLayout_export_to_gallery'");
        view2131296591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnclick_relativeLayout_export_to_gallery();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExportDialog target = this.target;
        // Repeat calls throw, because the first call clears target before it removes the
        // listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Each listener captures target, so clearing it releases the dialog from these row views.
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296592.setOnClickListener(null);
        view2131296592 = null;
        view2131296590.setOnClickListener(null);
        view2131296590 = null;
        view2131296591.setOnClickListener(null);
        view2131296591 = null;
    }
}
