// This project's small stand-in for RxFile (com.pavlospt.rxfile), written from the app's calls.
package com.pavlospt.rxfile;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;

public final class RxFile {

    private RxFile() {
    }

    // Emits a thumbnail of exactly width x height; failures go to onError
    public static Observable<Bitmap> getThumbnail(final Context context, final Uri uri,
                                                  final int width, final int height) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                ContentResolver resolver = context.getContentResolver();

                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = open(resolver, uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }

                // Largest power of two that keeps the decoded image at least width x height
                int sampleSize = 1;
                if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                    while (bounds.outWidth / (sampleSize * 2) >= width
                            && bounds.outHeight / (sampleSize * 2) >= height) {
                        sampleSize *= 2;
                    }
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap bitmap;
                try (InputStream in = open(resolver, uri)) {
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                }
                if (bitmap == null) {
                    throw new IOException("Could not decode " + uri);
                }
                return ThumbnailUtils.extractThumbnail(bitmap, width, height);
            }
        });
    }

    private static InputStream open(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("Could not open " + uri);
        }
        return in;
    }
}
