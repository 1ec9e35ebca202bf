/*
 * Wires a ShowPathForExportDialog to its layout by looking up each required view in source,
 * storing it in the dialog's fields and routing clicks on four views to the dialog's handler
 * methods. The constructor does all lookups and listener setup at once and fails fast if an id is
 * missing or a view has the wrong class. unbind reverses this: it nulls every stored field and
 * removes each click listener, and it may run only once per binding.
 */
package com.renlaren.designeditor.folder.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlaren.designeditor.R;

public class ShowPathForExportDialog_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the dialog's fields; set to null there, which is what makes a
     * second unbind call fail.
     */
    private ShowPathForExportDialog target;

    /**
     * The clickable views are remembered here, not in the dialog, so unbind can detach their
     * listeners even though one of them has no dialog field.
     */
    private View view2131296461;
    private View view2131296318;
    private View view2131296324;
    private View view2131296323;

    @UiThread
    public ShowPathForExportDialog_ViewBinding(final ShowPathForExportDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view is not the
        // given class; the quoted text names the field in that error message.
        target.edittextInputWidth = Utils.findRequiredViewAsType(source, R.id.edittext_input_width, "field 'edittextInputWidth'", EditText.class);
        target.textInputWidth = Utils.findRequiredViewAsType(source, R.id.text_input_width, "field 'textInputWidth'", TextInputLayout.class);
        target.edittextInputHeight = Utils.findRequiredViewAsType(source, R.id.edittext_input_height, "field 'edittextInputHeight'", EditText.class);
        target.textInputHeight = Utils.findRequiredViewAsType(source, R.id.text_input_height, "field 'textInputHeight'", TextInputLayout.class);
        target.linearlayoutWh = Utils.findRequiredViewAsType(source, R.id.linearlayout_wh, "field 'linearlayoutWh'", LinearLayout.class);
        target.edittextInputName = Utils.findRequiredViewAsType(source, R.id.edittext_input_name, "field 'edittextInputName'", EditText.class);
        target.textInputName = Utils.findRequiredViewAsType(source, R.id.text_input_name, "field 'textInputName'", TextInputLayout.class);
        // This view backs both a field and a click handler, so it is looked up once, then cast
        // separately for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.imageView_back, "field 'imageViewBack' and method 'setOnClick_imageView_back'");
        target.imageViewBack = Utils.castView(view, R.id.imageView_back, "field 'imageViewBack'", ImageView.class);
        view2131296461 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_imageView_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel_dialog, "field 'btnCancelDialog' and method 'setOnClick_btn_cancel_dialog'");
        target.btnCancelDialog = Utils.castView(view, R.id.btn_cancel_dialog, "field 'btnCancelDialog'", AppCompatButton.class);
        view2131296318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_btn_cancel_dialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save_dialog, "field 'btnSaveDialog' and method 'setOnClick_btn_save_dialog'");
        target.btnSaveDialog = Utils.castView(view, R.id.btn_save_dialog, "field 'btnSaveDialog'", AppCompatButton.class);
        view2131296324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_btn_save_dialog();
            }
        });
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.mPathView = Utils.findRequiredViewAsType(source, R.id.path, "field 'mPathView'", TextView.class);
        // btn_mangefolder is bound only to a handler method, so the dialog gets no field for it
        // and only the listener reference is kept.
        view = Utils.findRequiredView(source, R.id.btn_mangefolder, "method 'setOnClick_textView_manage_folder'");
        view2131296323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick_textView_manage_folder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPathForExportDialog target = this.target;
        // A second call throws, because target was nulled on the first call before any field was
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the dialog from holding on to views of a layout that is being
        // torn down.
        target.edittextInputWidth = null;
        target.textInputWidth = null;
        target.edittextInputHeight = null;
        target.textInputHeight = null;
        target.linearlayoutWh = null;
        target.edittextInputName = null;
        target.textInputName = null;
        target.imageViewBack = null;
        target.btnCancelDialog = null;
        target.btnSaveDialog = null;
        target.recycler = null;
        target.mPathView = null;

        // Each anonymous listener captures target, so removing it is what breaks the last link
        // from these views back to the dialog.
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296318.setOnClickListener(null);
        view2131296318 = null;
        view2131296324.setOnClickListener(null);
        view2131296324 = null;
        view2131296323.setOnClickListener(null);
        view2131296323 = null;
    }
}
