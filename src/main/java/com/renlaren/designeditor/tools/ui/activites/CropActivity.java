/*
 * Lets the user crop the photo kept under a fixed temp name in the app's temp folder, using a
 * CropImageView in free crop mode. onCreate binds the views and starts an asynchronous load whose
 * result arrives in mLoadCallback, which sets the output to PNG at quality 100. Tapping done shows
 * a progress dialog and starts a crop into a cache file; mCropCallback then keeps the bitmap in
 * cropBitmap, writes it through mStorage, hides the dialog and closes the activity. The progress
 * dialog is shared state, found again by the PROGRESS_DIALOG tag, so each showProgress needs a
 * later dismissProgress from one of the callbacks.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.base.BaseActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends BaseActivity {

    /**
     * Request code for the image picker started by pickImage, checked in onActivityResult to
     * recognise its result.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    @BindView(R.id.relativeLayout_tools)
    RelativeLayout relativeLayoutTools;
    @BindView(R.id.relativeLayout_done)
    RelativeLayout relativeLayoutDone;
    @BindView(R.id.tab_bar)
    RelativeLayout tabBar;
    @BindView(R.id.cropImageView)
    CropImageView mCropView;

    /**
     * Tag that showProgress adds the dialog under and dismissProgress looks it up by.
     */
    public static final String PROGRESS_DIALOG = "ProgressDialog";

    /**
     * Set by mCropCallback on a successful crop and read later by savePickImageOnTem.
     */
    Bitmap cropBitmap;
    private Uri uri;

    /**
     * Used only in mCropCallback, after the user has tapped done, so creating it after the load
     * has started in onCreate is early enough.
     */
    private Storage mStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_fragment);

        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since getImageForCrop uses mCropView, which is null
        // until bound.
        getImageForCrop();
        mStorage = new Storage(this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds a file URI for the temp photo in the app's temp folder, switches the cropper to free
     * crop mode and starts loading; the outcome is reported to mLoadCallback.
     */
    public void getImageForCrop() {

        FolderApplicationOnStorage folderApplicationOnStorage = FolderApplicationOnStorage.getFolderApplicationOnStorage(this);
        File fileTemp = folderApplicationOnStorage.isExistsFolderApplicationTemp();
        Uri uri = Uri.fromFile(new File(fileTemp.getPath() + "/" + Constants.TEMP_PHOTO_NAME));


        mCropView.setCropMode(CropImageView.CropMode.FREE);

        mCropView.startLoad(uri, mLoadCallback);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from this activity's own picker is handled; a cancelled pick
        // changes nothing. The progress dialog shown here is hidden by mLoadCallback on success or
        // error.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            showProgress();
            mCropView.startLoad(data.getData(), mLoadCallback);
        }

    }

    public void pickImage() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*"), REQUEST_PICK_IMAGE);
    }

    /**
     * Always the same file, "cropped" in the app cache directory, so each crop targets the same
     * path.
     */
    public Uri createSaveUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

    /**
     * Same work as the done case of btnListener: show progress, then crop asynchronously into
     * createSaveUri.
     */
    @OnClick(R.id.relativeLayout_done)
    public void setOnClick_relativeLayout_done() {
        showProgress();
        // The progress dialog stays up until mCropCallback dismisses it, on success or error.
        mCropView.startCrop(createSaveUri(), mCropCallback, null);
    }


    /**
     * Closes the screen without cropping or writing anything.
     */
    @OnClick(R.id.relativeLayout_tools)
    public void setOnClick() {

        finish();
    }

    /**
     * Writes cropBitmap as a quality-100 PNG over the temp photo file on a new background thread,
     * then recycles the bitmap and closes the activity.
     */
    public void savePickImageOnTem(Uri path) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                FileOutputStream fOut = null;
                try {


                    // If no crop has succeeded yet, cropBitmap is null, compress throws, and the
                    // catch block only prints the trace, so the activity stays open.
                    Bitmap bitmapForText = cropBitmap;

                    FolderApplicationOnStorage folderApplicationOnStorage = FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext());
                    File fileTemp = folderApplicationOnStorage.isExistsFolderApplicationTemp();
                    File file1 = new File(fileTemp.getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    fOut = new FileOutputStream(file1);


                    bitmapForText.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", file1 + "");

                    // After this, cropBitmap still refers to the recycled bitmap, so it must not
                    // be drawn or compressed again.
                    bitmapForText.recycle();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream whether or not the write succeeded; a failed close is only
                    // logged.
                    try {
                        if (fOut != null) {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        thread.start();

    }

    /**
     * Handles the two rotate buttons and a done button by view id; done repeats the crop flow of
     * setOnClick_relativeLayout_done, and unknown ids are ignored.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonRotateLeft:
                    // Rotates 90 degrees in the direction opposite to ROTATE_90D.
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    return;
                case R.id.buttonRotateRight:
                    mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    return;
                case R.id.buttonDone:
                    showProgress();
                    mCropView.startCrop(createSaveUri(), mCropCallback, null);
                    return;
            }
        }
    };

    /**
     * Hides the progress dialog on both outcomes; only a successful load configures the output
     * format.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            dismissProgress();
            // PNG at quality 100 is what the cropper uses when writing the crop to the save URI.
            mCropView.setCompressFormat(Bitmap.CompressFormat.PNG);
            mCropView.setCompressQuality(100);

        }

        @Override
        public void onError() {

            dismissProgress();
        }
    };
    /**
     * On success the bitmap is kept, written to the path from getPathForTempImage, and the
     * activity finishes; on error only the dialog is hidden, leaving the screen open to try again.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            cropBitmap = cropped;
            mStorage.createFile(getPathForTempImage().toString(), cropped);

            dismissProgress();

            finish();
        }

        @Override
        public void onError() {
            dismissProgress();
        }
    };

    /**
     * On success hides the dialog and passes on to savePickImageOnTem, which takes the bitmap from
     * cropBitmap and writes it again to the temp photo file.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {

            dismissProgress();


            savePickImageOnTem(outputUri);
        }

        @Override
        public void onError() {

            dismissProgress();
        }
    };

    /**
     * Adds the dialog fragment under PROGRESS_DIALOG so that dismissProgress can later find it by
     * that tag.
     */
    @Override
    public void showProgress() {
        ProgressDialogFragment progress = ProgressDialogFragment.getInstance();
        getSupportFragmentManager().beginTransaction()
                .add(progress, PROGRESS_DIALOG).commit();
    }

    @Override
    public void dismissProgress() {
        FragmentManager fm = getSupportFragmentManager();
        // Returns quietly when there is no fragment manager.
        if (fm == null) {
            return;
        }
        ProgressDialogFragment progress =
                (ProgressDialogFragment) fm.findFragmentByTag(PROGRESS_DIALOG);
        // Null when no dialog is showing under the tag, in which case nothing is removed.
        if (progress != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(progress).commit();
        }
    }


}
