/*
 * Loads the image stored in the app's temp folder as "dc_photo_temp" into a DrawingView so the
 * user can erase parts of it, then writes the result back to that same file. Glide decodes the
 * file with its caches turned off and hands the bitmap to the view, which is then set up as an
 * eraser at the current stroke width. The stroke dialog reports a new width through
 * onStrokeSelected, and reset reloads the bitmap kept in edit_image. Done shows a progress dialog,
 * flags the photo as edited, and saves the erased bitmap as PNG on a background thread before
 * closing the activity.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.customview.DcEditorEraseView;
import com.renlaren.designeditor.customview.DrawingView;
import com.renlaren.designeditor.customview.StrokeSelectorDialog;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class EraseActivity extends AppCompatActivity implements StrokeSelectorDialog.OnStrokeSelectedListener{


    DcEditorEraseView editorEraseView;

    /**
     * Fragment tag shared by showProgress, which adds the dialog under it, and dismissProgress,
     * which looks it up again to remove it.
     */
    public static final String PROGRESS_DIALOG = "ProgressDialog";

    @BindView(R.id.editphoto)
    DrawingView editphoto;
    @BindView(R.id.relativeLayout_erase)
    RelativeLayout relativeLayout_erase;

    /**
     * The bitmap as Glide decoded it; it stays null until onResourceReady runs, and reset reloads
     * the view from it.
     */
    private Bitmap edit_image;
    DcEditorEraseView dcEditorEraseView;

    private static final int MAX_STROKE_WIDTH = 100;
    /**
     * Eraser width: set to 50 in onCreate, replaced by the stroke dialog, and passed back to the
     * dialog as its starting value, with MAX_STROKE_WIDTH as its upper bound.
     */
    private int mCurrentStroke;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        ButterKnife.bind(this);

        mCurrentStroke=50;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int w_screen=metrics.widthPixels;
        int h_screen=metrics.heightPixels;
        // Target height is one sixth of the screen width, e.g. a 1080 px wide screen gives
        // (1080/300.0)*50 = 180 px; together with w_screen it is the size passed to the Glide
        // target.
        int h_imageview=(int)((w_screen/300.0)*50);
        RequestOptions requestOptions=new RequestOptions();
        // Both caches are skipped because done overwrites the same file path, so a cached decode
        // of that path would otherwise be shown instead of the new contents.
        requestOptions.skipMemoryCache(true);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        SimpleTarget<Bitmap> simpleTarget=new SimpleTarget<Bitmap>(w_screen,h_imageview) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The unmodified bitmap is kept here before the view starts erasing, so reset has
                // something to go back to.
                edit_image=resource;
                editphoto.loadImage(resource);
                editphoto.initializeEraser();

                editphoto.setEraserSize(mCurrentStroke);
                // The erase container is resized to the full screen pixel size only once the image
                // is ready.
                RelativeLayout.LayoutParams mParam=new RelativeLayout.LayoutParams(w_screen,h_screen);
                relativeLayout_erase.setLayoutParams(mParam);
            }
        };

        Glide.with(this).asBitmap().load(getImageForCrop()).apply(requestOptions).into(simpleTarget);
    }

    public void setMarginImageView(){



    }

    /**
     * Returns a file URI for the same path that savePickImageOnTemFinally writes to, so erased
     * output becomes the input the next time this activity opens.
     */
    public Uri getImageForCrop(){
        File file = new File(FolderApplicationOnStorage
                .getFolderApplicationOnStorage(EraseActivity.this)
                .isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
        Uri cropImage = Uri.fromFile(file);
        return cropImage;
    }




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





    /**
     * Runs on a new thread so PNG compression stays off the UI thread. The PNG quality value of
     * 100 has no effect because PNG is lossless. On success the bitmap is recycled, the progress
     * dialog is removed and the activity finishes. If any step throws, the trace is printed and
     * the dialog is removed, and the activity stays open.
     */
    public void savePickImageOnTemFinally(final Bitmap bitmap) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outputStream = null;
                try {
                    Bitmap bitmap1 = bitmap;
                    File file = new File(FolderApplicationOnStorage
                            .getFolderApplicationOnStorage(EraseActivity.this.getApplicationContext())
                            .isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    outputStream = new FileOutputStream(file);
                    bitmap1.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", file.toString());
                    bitmap1.recycle();
                    dismissProgress();
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                } finally {
                    try {
                        // The stream is still null here if opening the file threw.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    public void showProgress() {
        ProgressDialogFragment progressBarDialog = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getSupportFragmentManager().beginTransaction().add(progressBarDialog, PROGRESS_DIALOG)
                .commitNow();
    }

    public void dismissProgress() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) {
            return;
        }
        ProgressDialogFragment progressBarDialog =
                (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG);
        if (progressBarDialog != null) {
            getSupportFragmentManager().beginTransaction().remove(progressBarDialog).commit();
        }
    }

    @OnClick(R.id.imageView_done)
    public void setOnclick_done(){
        showProgress();
        // The edited flag is written before the save thread starts, so it is set even if the write
        // later fails.
        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext())
                .saveStatusPhotoIsEdit(true);
        savePickImageOnTemFinally(editphoto.getEraseBitmap());
    }

    @OnClick(R.id.relativeLayout_close)
    public void setOnclick_relativeLayout_close(){
        finish();
    }

    @OnClick(R.id.imageView_stroke)
    public void onClick_imageViewStroke(){
        // Passing this as the listener lets the dialog hand its chosen width back through
        // onStrokeSelected.
        StrokeSelectorDialog.newInstance(mCurrentStroke, MAX_STROKE_WIDTH, this)
                .show(getSupportFragmentManager(), "StrokeSelectorDialog");
    }

    @OnClick(R.id.imageView_reset)
    public void setOnclikc_imageView_reset(){
        // Reloads the bitmap first decoded into the view, discarding all erasing done since.
        editphoto.loadImage(edit_image);
    }

    @Override
    public void onStrokeSelected(int stroke) {
        // The width is stored so that the next dialog opens at this value, and it is applied to
        // the view at once.
        mCurrentStroke = stroke;
        editphoto.setEraserSize(mCurrentStroke);
    }
}
