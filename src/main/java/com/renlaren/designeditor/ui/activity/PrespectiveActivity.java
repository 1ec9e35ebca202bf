/*
 * Loads the app's temporary photo into a crop view and, once it has loaded, puts a PerspectiveView
 * showing that bitmap into the source frame. The scan button takes the warped bitmap from that
 * view into resumeBitmap, shows it in a PrespectiveResultFragment and enables the save item.
 * Saving marks the photo as edited in shared preferences, writes resumeBitmap as PNG over the same
 * temporary file on a new thread, then finishes the activity. Saving therefore depends on a scan
 * having run first. The activity also finishes whenever it is paused or Back is pressed.
 */
package com.renlaren.designeditor.ui.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.perspective.views.PerspectiveView;
import com.renlaren.designeditor.ui.fragment.PrespectiveResultFragment;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PrespectiveActivity extends AppCompatActivity {
    private   Bitmap original;
    /**
     * Warped result of the last scan. It is null until the scan button is pressed, and it is the
     * bitmap the save item writes.
     */
    private   Bitmap resumeBitmap;
    @BindView(R.id.cropImageView_prespective)  CropImageView cropImageView_prespective;
    private Button scanButton;
    private ImageView sourceImageView;
    private FrameLayout sourceFrame;
    private ProgressDialogFragment progressDialogFragment;
    private MenuItem menuItemSave;
    /**
     * Bitmap the crop view holds after the load succeeds; the PerspectiveView works on it.
     */
    private Bitmap onStartBitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prespective);
        ButterKnife.bind(this);
        // Loading reports through mLoadCallback. The perspective view and the scan button are only
        // set up on success, so a failed load leaves the screen without them.
        cropImageView_prespective.startLoad(getImageForCropUri(), mLoadCallback);
    }

    private final LoadCallback mLoadCallback = new LoadCallback(){

        @Override
        public void onSuccess() {
        onStartBitmap = cropImageView_prespective.getImageBitmap();
            setPrespectiveFragment();
        }
        @Override
        public void onError() {
        }
    };

    /**
     * Lays the four corners over the loaded photo; applying warps that area to the whole image.
     */
    public void setPrespectiveFragment(){
        final PerspectiveView perspectiveView = new PerspectiveView(this);
        perspectiveView.setImageBitmap(onStartBitmap);
        sourceFrame = (FrameLayout) findViewById(R.id.source_frame);
        sourceFrame.addView(perspectiveView);

        scanButton = (Button) findViewById(R.id.scan_button);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeBitmap = perspectiveView.getPerspectiveBitmap();
                setResultPrespectiveFragment();
                // Save is only enabled once a result exists.
                menuItemSave.setEnabled(true);
            }
        });
    }

    public void setResultPrespectiveFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container_prespective,
                PrespectiveResultFragment.newInstance(resumeBitmap)).commit();
    }

    /**
     * Points at a file named cropped in the app cache directory; every call gives the same file.
     */
    public Uri createSaveUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }


    public File getImageForCrop() {
        File filee = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(this).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
        Uri udata = Uri.fromFile(filee);
        return filee;
    }

    //Load File
    public Uri getImageForCropUri() {
        // The temporary photo inside the app's temp folder. savePickImageOnTem later overwrites
        // this same file, so saving replaces the loaded input.
        Uri udata = Uri.fromFile(new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(this).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME));
        return udata;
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



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_prespective, menu);
        // Kept in a field because the scan listener enables it later.
        menuItemSave = menu.findItem(R.id.action_crop_save);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_crop_save){
            showProgress();
            // The edited flag is stored before the write starts, so it is set even if the write
            // then fails.
            DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).saveStatusPhotoIsEdit(true);
            savePickImageOnTem(resumeBitmap);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void savePickImageOnTem(final Bitmap bitmap) {

        // PNG encoding and the file write run off the UI thread. The dialog shown above stays up
        // until this thread dismisses it.
        new Thread(new Runnable()
        {
            public void run()
            {
                FileOutputStream out = null;
                try {
                    File newFile = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    out = new FileOutputStream(newFile);
                    // Quality 100 has no effect on PNG, which is lossless; a failure is printed and
                    // only dismisses the progress dialog.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", newFile.toString());
                    dismissProgress();
                    // Finishes only when no exception was thrown; on failure the activity stays
                    // open with its result.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                } finally {
                    // Closing in finally releases the stream on both the success and the failure
                    // path.
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen for any reason ends the activity, so coming back means starting it
        // anew.
        finish();
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes pixels
     * with the sample size chosen from them. Returns null if the file cannot be opened.
     */
    private Bitmap decodeFile(File f) {
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            // Double the sample size while both scaled dimensions stay large
            int scale;
            // Example: for 8000x6000 the terms are 160 and 120 at scale 5, then 80 and 60 at scale
            // 10, so scale ends at 10. Since the loop starts at 5, a small image still gets
            // inSampleSize 5.
            for (scale = 5; o.outWidth / scale / 10 >= 100 && o.outHeight / scale / 10 >= 100; scale *= 2) {
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
        } catch (FileNotFoundException e) {
            return null;
        }
    }


    /**
     * Adds a ProgressDialogFragment under TAG_ProgressDialog, the tag dismissProgress looks it up
     * by.
     */
    public void showProgress() {
        ProgressDialogFragment fragment = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG_ProgressDialog)
                .commitNow();
    }
    private static final String TAG_ProgressDialog = "ProgressDialog";
    /**
     * Removes the dialog found under the tag. If none is present it does nothing, so a second
     * call, or a call without showProgress, is harmless.
     */
    public void dismissProgress() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager == null){
            return;
        }
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager
                .findFragmentByTag(TAG_ProgressDialog);

        if (progressDialogFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(progressDialogFragment)
                    .commit();
        }
    }


}
