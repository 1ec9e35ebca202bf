/*
 * Turns an in-memory bitmap into a PNG file in the application's temp folder, correcting its
 * orientation from the EXIF data at the given image path. The presenter keeps the context and view
 * passed to its constructor. The returned Observable runs its body on a new thread for each
 * subscription and delivers the resulting File on the Android main thread.
 */
package com.renlaren.designeditor.home.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.ExifUtil;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter implements MainContract.Presenter {
    private final Context context;
    private final MainContract.View view;

    public MainPresenter(Context context, MainContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public Observable<File> getBitmapFromUri(final Bitmap b, final String loadImageUri) {

        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {

                Bitmap bb = null;
                FileOutputStream fOut = null;

                try {
                    DcPhotoEditorSharedPref
                            .getSharedInstance(context)
                            .getNameOfPhotoChoose();

                    // The file name is always Constants.TEMP_PHOTO_NAME, so each call overwrites
                    // the file written by the previous one.
                    File folder_temp = new File
                            (FolderApplicationOnStorage
                                    .getFolderApplicationOnStorage(context)
                                    .isExistsFolderApplicationTemp()
                                    .getPath()
                                    + "/" + Constants.TEMP_PHOTO_NAME);

                    try {
                        fOut = new FileOutputStream(folder_temp);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Apply the EXIF orientation; fall back to the original bitmap if none was produced
                    bb = ExifUtil.rotateBitmap(loadImageUri, b);

                    // rotateBitmap may return null, in which case the unrotated input is written
                    // instead. For PNG the quality value 100 is ignored because the format is
                    // lossless.
                    if (bb == null) {
                        b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } else {
                        bb.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    }

                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", folder_temp.toString());

                    subscriber.onNext(folder_temp);

                } catch (Exception e) {
                    e.getMessage();
                    // Any failure is reported as a null item rather than through onError, so
                    // subscribers must check the emitted File for null.
                    subscriber.onNext(null);
                } finally {
                    // The rotated copy is only needed until its pixels have been compressed to the
                    // file, so it is released here.
                    if (bb != null) {
                        bb.recycle();
                    }
                    if (fOut != null) {
                        try {
                            fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The caller's bitmap is recycled here whatever the outcome, so it must not be
                    // drawn or reused once this Observable has run.
                    b.recycle();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<File> createFileFromUri(Context ctx, Uri path) {
        return null;
    }
}
