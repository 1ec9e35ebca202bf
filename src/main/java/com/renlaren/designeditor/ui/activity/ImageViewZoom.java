/*
 * Full-screen viewer that shows a temporary photo file in a zoomable PhotoView. onCreate sets up
 * the window and binds the view. Each onStart then reloads the file through Glide with both caches
 * bypassed, so the current file contents appear whenever the screen becomes visible.
 */
package com.renlaren.designeditor.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class ImageViewZoom extends AppCompatActivity {

    @BindView(R.id.photo_view)
    PhotoView photo_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because Android throws once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zooming);
        ButterKnife.bind(ImageViewZoom.this);

    }

    @Override
    protected void onStart() {
        super.onStart();

        Glide.with(getApplicationContext())
                .asBitmap()
                .load(getImageForCrop())
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>(1000,1000) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        photo_view.setImageBitmap(resource);
                    }
                });
    }

    public Uri getImageForCrop(){
        // Joins the app temp folder path and TEMP_PHOTO_ZOOM_NAME with a slash, and Uri.fromFile
        // turns that path into a file-scheme URI for Glide.
        File photoTempFile = new File(
                FolderApplicationOnStorage.getFolderApplicationOnStorage(ImageViewZoom.this).
                        isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_ZOOM_NAME);

        return Uri.fromFile(photoTempFile);
    }
}
