// This project's small stand-in for SimpleCropView (com.isseiaoki.simplecropview), written from the app's calls.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
