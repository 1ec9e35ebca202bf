package com.renlaren.designeditor.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.SeekBar;

import com.renlaren.designeditor.R;

/**
 * Lets the user choose the eraser width with a slider from 0 to the given maximum.
 */
public class StrokeSelectorDialog extends DialogFragment {

    public interface OnStrokeSelectedListener {
        void onStrokeSelected(int stroke);
    }

    private int stroke;
    private int max;
    private OnStrokeSelectedListener listener;

    public static StrokeSelectorDialog newInstance(int stroke, int max, OnStrokeSelectedListener listener) {
        StrokeSelectorDialog dialog = new StrokeSelectorDialog();
        dialog.stroke = stroke;
        dialog.max = max;
        dialog.listener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SeekBar seekBar = new SeekBar(getActivity());
        seekBar.setMax(max);
        seekBar.setProgress(stroke);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.eraser_size)
                .setView(seekBar)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onStrokeSelected(seekBar.getProgress());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
