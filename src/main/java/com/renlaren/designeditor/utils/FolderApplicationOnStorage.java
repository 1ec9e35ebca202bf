/*
 * Builds and creates directories on external storage under <root>/com.renlaren.designeditor/DC
 * Photo Editor, with a DC Temp subfolder and a fixed temp photo path inside it. Paths are rebuilt
 * from Environment.getExternalStorageDirectory on every call. isExistsFolderApplicationTemp
 * creates a missing temp folder through createFolderApplicationTempOnStorage, which first ensures
 * the application folder. With root /storage/emulated/0, the temp photo is
 * /storage/emulated/0/com.renlaren.designeditor/DC Photo Editor/DC Temp/dc_photo_temp.
 */
package com.renlaren.designeditor.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class FolderApplicationOnStorage {
    private Context myContexgt;
    public static FolderApplicationOnStorage folderApplicationOnStorage;

    /**
     * Hands out one lazily created static instance. A context given after the first call is
     * ignored.
     */
    public static FolderApplicationOnStorage getFolderApplicationOnStorage(Context context){
        if(folderApplicationOnStorage==null){
            folderApplicationOnStorage=new FolderApplicationOnStorage(context);
        }
        return folderApplicationOnStorage;
    }
    public FolderApplicationOnStorage(Context context) {
        myContexgt = context;
    }

    public File isExistsFolderApplication() {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() +
                "/".concat(Constants.PACKAGE_NAME).concat("/").concat(Constants.APPLICATION_FOLDER));
        if (!folder.exists()) {
            // mkdir creates only the last directory, so it fails when the package-named parent is
            // missing. In that case, mkdirs on a child path creates every missing parent,
            // including this folder, plus a directory named DcPhotoEditor.txt.
            folder.mkdir();
            if (folder.exists()) {
                Log.d("FolderApplicationO", "CREATE");
            } else {
                new File(folder + "/DcPhotoEditor.txt").mkdirs();
            }
        }
        // Returns the folder whether or not creation succeeded, so callers cannot assume it
        // exists.
        return folder;
    }

    /**
     * An empty folderPath places the folder directly under the external root, and a null one
     * throws NullPointerException. mkdirs returns false when the folder already exists, so false
     * does not always mean failure.
     */
    public static boolean createNewFolder(String fileName, String folderPath) {
        File folder;
        if (folderPath.isEmpty()) {
            folder = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        } else {
            folder = new File(folderPath + "/" + fileName);
        }
        return folder.mkdirs();
    }

    public void createFolderApplicationOnStorage() {
        File file = isExistsFolderApplication();
        // image.png is never created. It only serves to reach the folder through getParentFile,
        // and since it never exists, mkdirs runs on every call and does nothing once the folder is
        // there.
        File parent = new File(file + "/image.png");
        if (!parent.exists()) {
            parent.getParentFile().mkdirs();
        }
    }

    public void createFolderApplicationTempOnStorage() {
        File file = isExistsFolderApplication();
        // Same approach as createFolderApplicationOnStorage, one level deeper. mkdirs also creates
        // DC Temp's parents if isExistsFolderApplication could not.
        File parent = new File(file + "/" + Constants.APPLICATION_FOLDER_TEMP + "/image.png");
        if (!parent.exists()) {
            parent.getParentFile().mkdirs();
        }
    }

    public File isExistsFolderApplicationTemp() {

        File folder = new File(Environment.getExternalStorageDirectory().getPath() +
                "/".concat(Constants.PACKAGE_NAME).concat("/").concat(Constants.APPLICATION_FOLDER).concat("/").concat(Constants.APPLICATION_FOLDER_TEMP));
        if (folder.exists()) {
            return folder;
        } else {
            createFolderApplicationTempOnStorage();
            // Builds the same path again and returns it even if creation failed.
            return new File(Environment.getExternalStorageDirectory().getPath() +
                    "/".concat(Constants.PACKAGE_NAME).concat("/").concat(Constants.APPLICATION_FOLDER).concat("/").concat(Constants.APPLICATION_FOLDER_TEMP));
        }
    }

    public File getNameOfImageOnTemp() {
        // Only builds the path. Neither the file nor its folders are checked or created.
        return new File(Environment.getExternalStorageDirectory().getPath() +
                "/".concat(Constants.PACKAGE_NAME).concat("/").concat(Constants.APPLICATION_FOLDER).concat("/").concat(Constants.APPLICATION_FOLDER_TEMP).concat("/").concat(Constants.TEMP_PHOTO_NAME));
    }
    public File getNameOfFolderFromDc() {
        // Fixed path, independent of the external storage root and of any folder path saved in
        // preferences.
        return new File("/storage/emulated/0/DCGallery/Category1/");
    }

}
