// This project's small stand-in for Resizer (me.echodev.resizer), written from the app's calls.
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

/**
 * Builds a configured resizer whose Flowable decodes the source file, scales its longer side to
 * the target length and, below quality 100, re-encodes it as JPEG.
 */
public class Resizer {

    private int targetLength = 1080;
    private int quality = 80;
    private File sourceImage;

    public Resizer(Context context) {
    }

    public Resizer setTargetLength(int targetLength) {
        this.targetLength = targetLength;
        return this;
    }

    public Resizer setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public Resizer setSourceImage(File sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    // Emits the source scaled so its longer side is the target length; failures go to onError
    public Flowable<Bitmap> getResizedBitmapAsFlowable() {
        final File source = sourceImage;
        final int length = targetLength;
        final int jpegQuality = quality;
        return Flowable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                Bitmap original = BitmapFactory.decodeFile(source.getAbsolutePath());
                if (original == null) {
                    throw new IOException("Could not decode " + source);
                }
                int w = original.getWidth();
                int h = original.getHeight();
                int newW;
                int newH;
                if (w >= h) {
                    newW = length;
                    newH = Math.max(1, Math.round(h * (float) length / w));
                } else {
                    newH = length;
                    newW = Math.max(1, Math.round(w * (float) length / h));
                }
                Bitmap scaled = Bitmap.createScaledBitmap(original, newW, newH, true);
                if (jpegQuality >= 100) {
                    return scaled;
                }
                // Round-trip through JPEG so the quality shows in the output
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (!scaled.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bytes)) {
                    throw new IOException("Could not compress resized image");
                }
                byte[] data = bytes.toByteArray();
                Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (result == null) {
                    throw new IOException("Could not decode resized image");
                }
                return result;
            }
        });
    }
}
