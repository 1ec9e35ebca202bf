/*
 * Rotates the photo held in the app's temp file in 90° steps and saves it back. The photo is
 * loaded with Glide, bypassing its memory and disk caches, into start_bitmap. Each rotate tap
 * advances mAngle through nextAngle and replaces start_bitmap with the loaded photo rotated by
 * mAngle, so the preview and the bitmap to save always match. Done shows a progress dialog, writes start_bitmap
 * through Storage on a worker thread, then dismisses the dialog and finishes.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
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
import com.renlaren.designeditor.base.BaseActivity;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.snatik.storage.Storage;

public class RotateActivity extends BaseActivity {

    @BindView(R.id.editphoto)
    ImageView editphoto;
    @BindView(R.id.tab_bar)
    RelativeLayout tabBar;
    @BindView(R.id.imageView_rotate)
    ImageView imageView_rotate;
    @BindView(R.id.relativeLayout_done)
    RelativeLayout relativeLayoutDone;
    public static final String PROGRESS_DIALOG = "ProgressDialog";
    private Storage mStorage;
    private Bitmap start_bitmap;
    /**
     * The photo as loaded; mAngle is its rotation, so each tap turns the shown photo by 90°.
     */
    private Bitmap loaded_bitmap;
    /**
     * Angle passed to each rotation, stepping 90, 180, 270, then back to 0.
     */
    private float mAngle = 0f;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);
        ButterKnife.bind(this);
        mStorage = new Storage(this);

        // Skipping both caches makes Glide decode the file afresh, even though the same temp Uri
        // is rewritten between edits.
        Glide.with(this).asBitmap()
                .load(getUriTempPhotoForEdit())
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        editphoto.setImageBitmap(resource);
                        start_bitmap = resource;
                        loaded_bitmap = resource;

                    }

                });

    }

    @OnClick(R.id.imageView_rotate)
    public void setOnClick_imageView_rotate() {
        // Nothing to turn until the photo has loaded.
        if (loaded_bitmap == null) return;
        // The bitmap that getRotatedBitmap returns has already replaced start_bitmap, so Done
        // saves the bitmap that is displayed.
        editphoto.setImageBitmap(getRotatedBitmap(loaded_bitmap, nextAngle(90f)));

    }

    @OnClick(R.id.relativeLayout_done)
    public void setOnClick_relativeLayout_done() {
        showProgress();
        savePickImageOnTemFinally();
    }

    @OnClick(R.id.relativeLayout_close)
    public void setOnClick_relativeLayout_close() {
        finish();
    }

    public void savePickImageOnTemFinally() {
        // save image on temp
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {

                    // Writes the current start_bitmap to the temp image path. Finishing happens
                    // only if the write does not throw; a failure only dismisses the dialog.
                    mStorage.createFile(getPathForTempImage().toString(), start_bitmap);
                    dismissProgress();
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }
        });
        t.start();
    }


    /**
     * Adds the progress dialog under PROGRESS_DIALOG, the tag that dismissProgress looks up.
     */
    @Override
    public void showProgress() {
        ProgressDialogFragment fragment = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, PROGRESS_DIALOG)
                .commitNow();
    }


    /**
     * Removes the dialog found by tag, and does nothing if none is showing.
     */
    @Override
    public void dismissProgress() {
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        ProgressDialogFragment previousDialogFragment =
                (ProgressDialogFragment) supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG);
        if (previousDialogFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(previousDialogFragment)
                    .commit();
        }
    }

    /**
     * Adds the step and wraps at 360. Example: with 90° steps the values are 90, 180, 270, then
     * 360, which resets to 0.
     */
    private float nextAngle(float angle) {
        mAngle += angle;
        if (mAngle >= 360) {
            mAngle = 0;
        }
        return mAngle;
    }

    /**
     * Rotates about the centre. createBitmap sizes the output to the rotated bounds, so a 90° turn
     * of a 200x100 image gives 100x200. Passing true enables filtering when pixels are resampled.
     * The result also replaces start_bitmap.
     */
    private Bitmap getRotatedBitmap(Bitmap src, float degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, src.getWidth() / 2, src.getHeight() / 2);
        start_bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return start_bitmap;
    }


}
