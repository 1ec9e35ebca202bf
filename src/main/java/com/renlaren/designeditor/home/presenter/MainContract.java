/*
 * Declares the paired view and presenter roles for one screen. The view handles gallery access,
 * saving, sharing, checking for or opening other apps and their store pages, and showing an image.
 * The presenter produces image files asynchronously as RxJava Observables.
 */
package com.renlaren.designeditor.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renlaren.designeditor.base.BasePresenter;
import com.renlaren.designeditor.base.BaseView;

import java.io.File;

import rx.Observable;

public interface MainContract {

    interface View extends BaseView<Presenter> {
        void setupView();

        void createFolder();

        void getImageFromGallery();

        void saveImagetoGallery();

        void openInstallApplication(String package_name);

        void openPlayStore(String package_name);

        void handleGetImageFromAnotherApp(Intent data);

        String getRealPathFromURI(Uri uri);

        void savePickImageOnTempFolder(String path);

        boolean checkIfApplicaitonInstall(String package_name);

        /**
         * Four overloads take the image as a path string, Bitmap, File or Uri, so the view can
         * show whatever form a source yields.
         */
        void updateImageOnView(String path);

        void updateImageOnView(Bitmap bitmap);

        void updateImageOnView(File mPath);

        void updateImageOnView(Uri mPath);

        void shareImage();
    }

    interface Presenter extends BasePresenter {

        /**
         * Emits the File written from the given bitmap, which the implementation consumes.
         */
        Observable<File> getBitmapFromUri(Bitmap b, String loadImageUri);

        Observable<File> createFileFromUri(Context ctx, Uri path);
    }
}
