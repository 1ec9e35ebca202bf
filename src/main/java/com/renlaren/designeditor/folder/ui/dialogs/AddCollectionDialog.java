/*
 * Shows a bottom sheet with a new-folder option and reports the choice to the host activity.
 * onAttach requires the activity to implement DialogListener and keeps it until onDetach. A tap
 * dismisses the sheet and calls onOptionClick with the tapped view's id. When the sheet is shown,
 * its window width is limited by a dimension resource.
 */
package com.renlaren.designeditor.folder.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renlaren.designeditor.R;

public class AddCollectionDialog extends DialogFragment {


    /**
     * The new-folder option passes its view id and a null title.
     */
    public interface DialogListener {
        void onOptionClick(int id, String optionTitle);
    }


    public static AddCollectionDialog newInstance() {
        AddCollectionDialog frag = new AddCollectionDialog();
        return frag;
    }

    private DialogListener mListener;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new BottomSheetDialog(getActivity(), getTheme());
        // No parent is given here; setContentView supplies the bottom sheet container the view is
        // placed in.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.add_collection_dialog, null);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);

        // The content's parent exists only after setContentView, so this must follow it. That
        // parent is the sheet whose behavior is changed.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The sheet opens fully expanded. The peek height, in pixels, applies only when it is
        // collapsed.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(850);

        contentView.findViewById(R.id.new_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This relies on onAttach having stored the activity as listener. The dialog is
                // already dismissed when the callback runs.
                mListener.onOptionClick(R.id.new_folder,null);
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // A zero dimension means full width. Any other value, for example 600 px,
                    // becomes the window width, while the height always fills the screen.
                    int maxWidth = (int) getResources().getDimension(R.dimen.bottom_sheet_dialog_width);
                    dialog.getWindow().setLayout(maxWidth == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
            });

         return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement DialogListener fails here with a message naming the
            // activity, before any click can reach it.
            mListener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DialogListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
