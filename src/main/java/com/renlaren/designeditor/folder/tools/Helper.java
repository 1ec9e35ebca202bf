package com.renlaren.designeditor.folder.tools;

import android.support.design.widget.Snackbar;
import android.view.View;

public class Helper {

    public static void showSnackbar(String message, View view) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
