// This project's small stand-in for android-storage (com.snatik.storage), written from the app's calls.
package com.snatik.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Storage {


    /**
     * The context is not kept in this stub, unlike android-storage, which holds it for its
     * internal-storage methods.
     */
    public Storage(Context context) {
    }

    public String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public String getExternalStorageDirectory(String publicDirectory) {
        return Environment.getExternalStoragePublicDirectory(publicDirectory).getAbsolutePath();
    }

    // Entries of the folder, or null when it is not a readable directory
    public List<File> getFiles(String dir) {
        File folder = new File(dir);
        File[] entries = folder.isDirectory() ? folder.listFiles() : null;
        if (entries == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(entries));
    }

    public boolean createFile(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean createDirectory(String path) {
        File folder = new File(path);
        folder.mkdirs();
        return folder.isDirectory();
    }

    public boolean move(String fromPath, String toPath) {
        return new File(fromPath).renameTo(new File(toPath));
    }
}
