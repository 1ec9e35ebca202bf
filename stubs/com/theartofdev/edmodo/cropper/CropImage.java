// This project's small stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), written from the app's calls.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

/**
 * Reads a picked image's Uri and a crop error from result Intents.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 4301;

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 4302;

    // Intent extra holding the crop error as a Serializable (an Exception)
    public static final String CROP_IMAGE_EXTRA_ERROR = "com.theartofdev.edmodo.cropper.EXTRA_ERROR";

    private CropImage() {
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /**
     * Never null here, unlike the library, which returns null for a null Intent.
     */
    @SuppressWarnings("deprecation")
    public static ActivityResult getActivityResult(Intent data) {
        Exception error = null;
        if (data != null) {
            Serializable extra = data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR);
            if (extra instanceof Exception) {
                error = (Exception) extra;
            }
        }
        return new ActivityResult(error);
    }

    public static class ActivityResult {

        private final Exception error;

        ActivityResult(Exception error) {
            this.error = error;
        }

        public Exception getError() {
            return error;
        }
    }
}
