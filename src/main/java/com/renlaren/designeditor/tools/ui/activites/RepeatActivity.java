/*
 * Lets the user build a taller image by stacking copies of the photo held in the app's temp file,
 * optionally with a gallery picture added on top. onCreate loads a 100x100 thumbnail of that file
 * into onStartBitmap. Each repeat press combines that thumbnail, the running stack in
 * produceBitmap and any picked gallery image in loadBitmap, then shows the result and keeps it in
 * edit_image. Done writes edit_image back over the same temp file on a worker thread and closes
 * the activity. Tapping the preview writes the current stack to a separate zoom file and opens
 * ImageViewZoom.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlaren.designeditor.R;
import com.renlaren.designeditor.ui.activity.ImageViewZoom;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.DcPhotoEditorSharedPref;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.pavlospt.rxfile.RxFile;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepeatActivity extends AppCompatActivity {

    /**
     * The stack built from the thumbnail alone. Only createSingleImageFromMultipleImages sets it,
     * and the repeat, zoom and gallery-preview handlers all use it in place of onStartBitmap once
     * it is set.
     */
    private Bitmap produceBitmap;
    private static final int REQUEST_PICK_IMAGE = 10011;
    /**
     * The 100x100 thumbnail from onCreate and the tile that every stack starts from.
     */
    private Bitmap onStartBitmap;
    @BindView(R.id.imageViewRepeat)
    ImageView imageViewRepeat;
    /**
     * Running stack of gallery copies, set only by createSingleImageWithLoadFromGaley. While it is
     * null, the next repeat press starts it with two copies of loadBitmap.
     */
    private Bitmap produceBitmap_with_image_galery;
    /**
     * The last result of a repeat press, and the bitmap that Done saves.
     */
    private Bitmap edit_image;
    /**
     * Full-size gallery image decoded by Glide in onActivityResult.
     */
    Bitmap loadBitmap;
    private Bitmap produceBitmapWithTopAndBottom;
    /**
     * The same tag is used to add the dialog in showProgress and to find it again in
     * dismissProgress.
     */
    public static final String PROGRESS_DIALOG = "ProgressDialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_repeat);
        ButterKnife.bind(this);

        // The thumbnail is read on the io scheduler and delivered on the main thread, because
        // setImageBitmap must run on the UI thread.
        RxFile.getThumbnail(this, getImageForCrop(), 100, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        imageViewRepeat.setImageBitmap(bitmap);
                        onStartBitmap = bitmap;
                    }
                });

    }

    /**
     * Points at dc_photo_temp in the app temp folder, the same path that savePickImageOnTemFinally
     * writes, so Done overwrites the image this screen loaded.
     */
    public Uri getImageForCrop(){
        return Uri.fromFile
                (new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(this).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME));
    }

    /**
     * Draws second at the top and first directly below it. Width and config come from first.
     * Example: first 100x100 and second 100x300 give 100x400, with second in rows 0–299 and first
     * from row 300.
     */
    private Bitmap createSingleImage(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight() + second.getHeight(), first.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(second, 0f, 0f, null);
        canvas.drawBitmap(first, 0f, second.getHeight(), null);
        return result;
    }

    /**
     * Draws first at the top and second below it, and keeps the result as produceBitmap. Example:
     * a 100x200 stack plus a 100x100 tile gives 100x300.
     */
    private Bitmap createSingleImageFromMultipleImages(Bitmap first, Bitmap second) {

        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight() + second.getHeight(), first.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, 0f, first.getHeight(), null);
        produceBitmap = result;

        return result;
    }

    /**
     * Same layout as createSingleImage (second on top), but the result also becomes the gallery
     * stack.
     */
    private Bitmap createSingleImageWithLoadFromGaley(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight() + second.getHeight(), first.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(second, 0f, 0f, null);
        canvas.drawBitmap(first, 0f, second.getHeight(), null);
        produceBitmap_with_image_galery = result;

        return result;
    }

    /**
     * Despite the name, dst is drawn at the top and src below it. The canvas takes the wider of
     * the two widths, and the narrower image is left-aligned. Example: src 100x100 and dst 150x80
     * give 150x180, with dst at row 0 and src at row 80.
     */
    public Bitmap addBitmapOnBottom(Bitmap src, Bitmap dst) {

        Bitmap result = null;

        if(dst.getWidth() > src.getWidth()){

            // First Dst image, width of dst
            int height = src.getHeight() + dst.getHeight();
            result = Bitmap.createBitmap(dst.getWidth(), height, src.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(dst, 0f, 0f, null);
            canvas.drawBitmap(src, 0f, dst.getHeight(), null);

        }else{

            // First Dst image, width of src
            int height = src.getHeight() + dst.getHeight();
            result = Bitmap.createBitmap(src.getWidth(), height, src.getConfig());
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(dst, 0f, 0f, null);
            canvas.drawBitmap(src, 0f, dst.getHeight(), null);

        }

        produceBitmapWithTopAndBottom = result;
        return result;
    }


    /**
     * Four cases, chosen by which bitmaps exist. With no gallery image, the first press doubles
     * the thumbnail to 100x200 and the next gives 100x300. With a gallery image, only the gallery
     * stack grows, and it is placed on top of the unchanged produceBitmap or thumbnail.
     */
    @OnClick(R.id.imageView_repeat)
    public void setOnClick_imageButton_repeat_one() {
        Bitmap result = null;

        // Puts loadBitmap on top of the existing gallery stack, so the stack gains one gallery
        // copy per press.
        if (loadBitmap != null && produceBitmap_with_image_galery != null) {
            // this condition if user pick image from gallery and was a bitmap
            Bitmap tempBitmap = createSingleImageWithLoadFromGaley(produceBitmap_with_image_galery, loadBitmap);

            if (produceBitmap != null) {
                result = createSingleImage(produceBitmap, tempBitmap);
            } else {
                result = createSingleImage(onStartBitmap, tempBitmap);
            }
        } else if (loadBitmap != null && produceBitmap_with_image_galery == null) {
            // this condition if the user picked an image from the gallery
            // but it has not been repeated yet
            Bitmap tempBitmap = createSingleImageWithLoadFromGaley(loadBitmap, loadBitmap);
            // On the first press after a pick, the gallery stack starts as loadBitmap doubled; for
            // example, a 100x50 image becomes 100x100 before the base is placed beneath it.
            if (produceBitmap != null) {
                result = createSingleImage(produceBitmap, tempBitmap);
            } else {
                result = createSingleImage(onStartBitmap, tempBitmap);
            }

        } else if (loadBitmap == null && produceBitmap != null) {
            // this condition id user not picked image from gallery
            // variable produce bitmap exist after the image was already repeated
            result = createSingleImageFromMultipleImages(produceBitmap, onStartBitmap);
        } else {
            // Nothing has been stacked yet, so the thumbnail is doubled.
            result = createSingleImageFromMultipleImages(onStartBitmap, onStartBitmap);
        }


        // Kept so that Done can save exactly what is on screen.
        edit_image = result;
        imageViewRepeat.setImageBitmap(result);
    }



@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

}
@Override
protected void onDestroy() {
    super.onDestroy();
    // The stack is released here, once the preview no longer draws it.
    if (edit_image != null) edit_image.recycle();

}
    @OnClick(R.id.imageView_load_fromgallery)
    public void setOnClick_cardView_add_from_galery() {
        pickImage();

    }

    /**
     * Shows produceBitmap, or the thumbnail if nothing has been stacked; gallery results are not
     * passed to the zoom screen.
     */
    @OnClick(R.id.imageViewRepeat)
    public void setOnClick_imageViewRepeat() {
        // show current photo zoomed
        if (produceBitmap != null) {
            savePickImageOnTempForZoom(produceBitmap);
        } else {
            savePickImageOnTempForZoom(onStartBitmap);
        }

    }

    /**
     * Compresses to PNG on a new thread so that encoding and file I/O stay off the UI thread. The
     * quality argument of 100 does not matter for PNG, which is lossless. The stream is closed in
     * finally whether or not compress succeeds.
     */
    public void savePickImageOnTemFinally(final Bitmap image) {
        // save image on temp
        Thread t = new Thread(new Runnable() {
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    File file_Temp = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    fileOutputStream = new FileOutputStream(file_Temp);
                    image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", file_Temp.toString());
                    dismissProgress();
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Writes to dc_photo_zoom_temp, not the editing file, so zooming never changes the saved
     * photo. ImageViewZoom is started only after compress returns. The bitmap is not recycled here
     * because it stays on screen and is used again by later repeats.
     */
    public void savePickImageOnTempForZoom(final Bitmap image) {
        // save image on temp
        Thread t = new Thread(new Runnable() {
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    File file_Zoom_Temp = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_ZOOM_NAME);
                    fileOutputStream = new FileOutputStream(file_Zoom_Temp);
                    image.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", file_Zoom_Temp.toString());
                    startActivity(new Intent(getApplicationContext(), ImageViewZoom.class));

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }



    /**
     * Adds the dialog under PROGRESS_DIALOG so that dismissProgress can find it by tag.
     */
    public void showProgress() {
        ProgressDialogFragment fragment = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, PROGRESS_DIALOG)
                .commitNow();
    }



    /**
     * Marks the photo as edited in shared preferences before the asynchronous save begins. With
     * nothing repeated yet there is nothing to save, and the photo is left as it is.
     */
    @OnClick(R.id.imageView_done)
    public void setOnclick_done() {
        if (edit_image == null) {
            finish();
            return;
        }
        showProgress();
        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).saveStatusPhotoIsEdit(true);
        savePickImageOnTemFinally(edit_image);

    }

    /**
     * Does nothing if no dialog with the tag is found, so calling it twice is harmless.
     */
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
@OnClick(R.id.relativeLayout_close)
        public void  setOnclick_relativeLayout_close(){
            finish();
        }
    /**
     * The request code is not checked, so any RESULT_OK result is treated as the gallery pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // getPickImageResultUri returns the Uri of the chosen image from the result intent.
            final Uri imageUri = CropImage.getPickImageResultUri(this, data);

            Glide.with(this).asBitmap()
                    .load(imageUri)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            // The preview shows the picked image above the current stack, but
                            // edit_image is not changed; the picture only enters the saved result
                            // on the next repeat press.
                            loadBitmap = resource;

                            if(produceBitmap != null){
                                imageViewRepeat.setImageBitmap(addBitmapOnBottom(produceBitmap, loadBitmap));
                            }else{
                                imageViewRepeat.setImageBitmap(addBitmapOnBottom(onStartBitmap, loadBitmap));
                            }

                        }
                    });
        }
    }


    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }


}
