/*
 * Ensures the application folder exists on external storage when the process starts, before any
 * activity runs. Because the shared FolderApplicationOnStorage instance is first built here, it
 * keeps the application context.
 */
package com.renlaren.designeditor.utils;

import android.app.Application;

public class DcPhotoEditorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // creating folder for application
       FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).createFolderApplicationOnStorage();
    }
}
