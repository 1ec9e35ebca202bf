/*
 * One-method callback handing implementers a Bitmap through onPrespectiveCompleted.
 */
package com.renlaren.designeditor.ui.activity;

import android.graphics.Bitmap;

public interface CallbackDcPhotoEditor {
    public void onPrespectiveCompleted(Bitmap bitmap);
}
