/*
 * Connects OpacityFragment's annotated fields to views found under a given root view. It also
 * routes seek bar clicks to set_seekBar_opacity through a debounced listener. The constructor
 * binds, and unbind reverses it by nulling the fragment's fields and detaching the listener. A
 * second unbind throws IllegalStateException.
 */
package com.renlaren.designeditor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class OpacityFragment_ViewBinding implements Unbinder {
    private OpacityFragment target;

    /**
     * Kept so unbind can still detach the click listener after the fragment's own field has been
     * nulled.
     */
    private View seekBarView;

    @UiThread
    public OpacityFragment_ViewBinding(final OpacityFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source. The description names both the field and the
        // method that need this view, for the error message.
        view = Utils.findRequiredView(source, R.id.seekBar_opacity, "field 'seekBar_opacity' and method 'set_seekBar_opacity'");
        target.seekBar_opacity = Utils.castView(view, R.id.seekBar_opacity, "field 'seekBar_opacity'", SeekBar.class);
        seekBarView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so
        // set_seekBar_opacity is not called twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.set_seekBar_opacity();
            }
        });
        target.textView_progres_valu = Utils.findRequiredViewAsType(source, R.id.textView_progres_valu, "field 'textView_progres_valu'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OpacityFragment target = this.target;
        // The target is cleared before the fields, so a repeated unbind is detected by this null
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seekBar_opacity = null;
        target.textView_progres_valu = null;

        seekBarView.setOnClickListener(null);
        seekBarView = null;
    }
}
