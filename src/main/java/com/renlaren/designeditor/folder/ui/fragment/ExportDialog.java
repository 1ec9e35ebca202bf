/*
 * Shows a bottom-sheet menu of four export choices and reports the chosen one to the hosting
 * activity as an integer type code with an empty path. onAttach requires the activity to implement
 * DialogListener. onCreateDialog builds and expands the sheet, then binds the row click handlers.
 * Each handler calls the listener and then dismisses the sheet.
 */
package com.renlaren.designeditor.folder.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;

public class ExportDialog extends DialogFragment {
    private Dialog dialog;
    private DialogListener mListener;

    public static ExportDialog newInstance() {
        ExportDialog fragment = new ExportDialog();

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in a field so the click handlers can dismiss it later.
        dialog = new BottomSheetDialog(getActivity(),getTheme());

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.export_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        // The content view has a parent only after setContentView, so this lookup must come after
        // it; the sheet opens fully expanded, and the 440-pixel peek height applies once it is
        // collapsed.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBehavior.setPeekHeight(440);

        // Binding after the view is inflated attaches the four row click handlers to this
        // fragment's methods.
        ButterKnife.bind(this, view);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement DialogListener fails here, with a ClassCastException
            // that names the activity.
            mListener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Codes used by the handlers: 0 share, 1 design, 2 objects, 3 gallery; Path is always passed
     * as an empty string.
     */
    public interface DialogListener {
        void onOptionExportClick(int type, String Path);
    }

    @OnClick(R.id.relativeLayout_share)
    public void setOnclick_relativeLayout_share() {
        // Tapping the share row sends type 0 before the sheet closes, so the listener runs while
        // the dialog is still showing.
        mListener.onOptionExportClick(0, "");
        dialog.dismiss();
    }

    @OnClick(R.id.relativeLayout_export_to_objects)
    public void setOnclick_relativeLayout_export_to_objects() {
        mListener.onOptionExportClick(2, "");
        dialog.dismiss();
    }

    @OnClick(R.id.relativeLayout_export_to_design)
    public void setOnclick_relativeLayout_export_to_design() {
        mListener.onOptionExportClick(1, "");
        dialog.dismiss();
    }

    @OnClick(R.id.relativeLayout_export_to_gallery)
    public void setOnclick_relativeLayout_export_to_gallery() {
        mListener.onOptionExportClick(3, "");
        dialog.dismiss();
    }
}
