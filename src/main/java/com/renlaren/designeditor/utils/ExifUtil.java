/*
 * Reads the EXIF orientation tag of a picture file and redraws the bitmap through a matrix so it
 * shows upright. Plain turns use a single rotation, plain flips use a negative scale, and the
 * transpose and transverse cases turn first and then mirror.
 */
package com.renlaren.designeditor.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtil {

    /**
     * Turns the bitmap upright by the EXIF orientation of the file at path. Returns the bitmap
     * itself when the orientation needs no change, and null when the file cannot be read.
     */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        int orientation;
        try {
            // A file without the tag reads as ORIENTATION_NORMAL, which reaches the default branch
            // below.
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                // postScale is applied after the rotation, so the picture is turned a quarter
                // first and then mirrored left to right.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                // Normal, undefined or any other value hands back the same bitmap object rather
                // than a copy.
                return bitmap;
        }
        // createBitmap sizes the result to the transformed bounds, so a 90-degree turn of a 120x80
        // bitmap yields 80x120. Passing true filters the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
