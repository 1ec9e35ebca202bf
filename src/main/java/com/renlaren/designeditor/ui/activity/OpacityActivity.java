/*
 * Lets the user fade the photo stored at the app's temporary photo path, either as a whole or
 * inside one rectangle they draw. Loading the photo into the crop view fills onStartBitmap, and
 * every later redraw starts again from that unchanged bitmap. The mode buttons, the seek bar
 * listener and the floating button switch between whole-image mode and rectangle mode, and share
 * the mode flags and the saved rectangle bounds. Pressing done writes the bitmap on screen back
 * over the same temporary file on a background thread and then closes the screen.
 */
package com.renlaren.designeditor.ui.activity;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.base.BaseActivity;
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

public class OpacityActivity extends BaseActivity {
    @BindView(R.id.fab_opacity_selected)
    FloatingActionButton fab_opacity_selected;

    @BindView(R.id.seekBar_opacity)
    SeekBar seekBar_opacity;
    @BindView(R.id.textView_progres_valu)
    TextView textView_progres_valu;
    @BindView(R.id.tab_bar)
    RelativeLayout tab_bar;

    /**
     * onStartBitmap is null until the load succeeds, which is why every button handler returns
     * early on null; selectedBitmap is set to the same object.
     */
    private Bitmap onStartBitmap,selectedBitmap;
    CropImageView cropImageView_opacity;
    /**
     * True while the seek bar fades the whole image; false once the user switches to drawing a
     * rectangle.
     */
    private  boolean FULL_IMAGE_OPACITY =true;
    /**
     * Bounds of the confirmed rectangle, used directly as pixel offsets into the loaded bitmap;
     * all four are zero when no rectangle is set.
     */
    public int leftPos=0,topPos=0,rightPos=0,bottomPos=0;
    /**
     * Set only after the floating button confirms a rectangle, so the seek bar leaves the image
     * alone while the frame is still being dragged.
     */
    private boolean isSelectedAreaForOpacity=false;

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            onStartBitmap=cropImageView_opacity.getImageBitmap();
            selectedBitmap=onStartBitmap;

            cropImageView_opacity.setImageBitmap(setOpacity(onStartBitmap,125));

        }

        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opacity);
        ButterKnife.bind(this);
        try {
            cropImageView_opacity=findViewById(R.id.cropImageView_opacity);
            cropImageView_opacity.startLoad(getImageForCropUri(), new LoadCallback() {
                @Override
                public void onSuccess() {
                    onStartBitmap=cropImageView_opacity.getImageBitmap();
                    selectedBitmap=onStartBitmap;

                    // The first view is drawn at alpha 125 out of 255, about 49% opacity, to match
                    // the seek bar position used in whole-image mode.
                    cropImageView_opacity.setImageBitmap(setOpacity(onStartBitmap,125));

                }

                @Override
                public void onError() {
                }
            });
            cropImageView_opacity.setAlpha(125);
            seekBar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Turns a 0–255 alpha into a percentage, e.g. 125 / 2.55 = 49.0, shown as 49%.
                    textView_progres_valu.setText(String.valueOf((int)(i/2.55)+"%"));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    textView_progres_valu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Until the photo has loaded there is nothing to redraw; the selected-area
                    // branch needs a confirmed rectangle, which needs the photo too.
                    if (FULL_IMAGE_OPACITY==true && onStartBitmap != null){
                        // Redrawing from onStartBitmap rather than the bitmap on screen keeps
                        // repeated drags from compounding, so each new value is applied to the
                        // original pixels.
                        cropImageView_opacity.setImageBitmap(setOpacity(onStartBitmap, seekBar.getProgress()));
                        textView_progres_valu.setText(String.valueOf((int)(seekBar.getProgress()/2.55) + "%"));
                    }else {
                        // In rectangle mode only the confirmed area is faded, using the current
                        // seek bar value as its alpha.
                        if (isSelectedAreaForOpacity==true){

                            cropImageView_opacity.setImageBitmap(SetOpacityToSelectedPartOfImage(onStartBitmap));
                        }
                    }
                    textView_progres_valu.setVisibility(View.GONE);
                }
            });

        }catch (Exception e){
            e.getMessage();
        }



    }
    /**
     * Points at a file named "cropped" in the app's cache directory.
     */
    public Uri createSaveUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }
    public File getImageForCrop() {
        // create a File object for the parent directory
        File picFolder = FolderApplicationOnStorage.getFolderApplicationOnStorage(OpacityActivity.this).isExistsFolderApplicationTemp();
        // create a File object for the output file
        File outputFile = new File(picFolder.getPath() + "/" + Constants.TEMP_PHOTO_NAME);
        Uri.fromFile(outputFile);
        return outputFile;
    }
    /**
     * Returns null if finding the temporary folder throws, and the loader then receives that null.
     */
    public Uri getImageForCropUri() {
        Uri imageFileUri=null;
        try {
            // create a File object for the parent directory
            File picFolder = FolderApplicationOnStorage.getFolderApplicationOnStorage(OpacityActivity.this).isExistsFolderApplicationTemp();
            // create a File object for the output file
            File outputFile = new File(picFolder.getPath() + "/" + Constants.TEMP_PHOTO_NAME);
            imageFileUri=Uri.fromFile(outputFile);
        }catch (Exception e){
            e.getMessage();
        }
        return imageFileUri;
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
    @OnClick(R.id.relativeLayout_done)
    public void setOnCllick_relativeLayout_done(){
        // Nothing is saved until a photo has loaded.
        if (onStartBitmap == null) return;
        showProgress();
        DcPhotoEditorSharedPref.getSharedInstance(getApplicationContext()).saveStatusPhotoIsEdit(true);
        // Takes whatever the crop view is drawing at this moment, so the saved result already
        // includes the chosen opacity.
        final Bitmap pickImage = ((BitmapDrawable) cropImageView_opacity.getDrawable()).getBitmap();
        savePickImageOnTem(pickImage);

    }
    /**
     * Runs the disk write off the main thread. The photo is written over the same temporary file
     * it was loaded from, so the edit replaces the input.
     */
    public void savePickImageOnTem(final Bitmap imageBitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                try {
                    // create a File object for the parent directory
                    File picFolder = FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp();
                    // create a File object for the output file
                    File outputFile = new File(picFolder.getPath() + "/" + Constants.TEMP_PHOTO_NAME);
                    // now attach the OutputStream to the file object, instead of a String representation
                    out = new FileOutputStream(outputFile);
                    // PNG keeps the alpha channel that the opacity edit depends on; the quality
                    // value of 100 has no effect for PNG.
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path",outputFile.toString());
                    dismissProgress();
                    // The screen only closes after a successful write; after a failure only the
                    // progress dialog is removed and the user stays here.
                    finish();

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                } finally {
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
    private void showFrameForCrop(){
        cropImageView_opacity.setFrameStrokeWeightInDp(1);
        cropImageView_opacity.setGuideStrokeWeightInDp(1);
        cropImageView_opacity.setHandleSizeInDp(14);
        cropImageView_opacity.setOverlayColor(ContextCompat.getColor(this, R.color.crop_overlay));
        cropImageView_opacity.setCropMode(CropImageView.CropMode.FREE);
        cropImageView_opacity.setMinFrameSizeInDp(50);
    }

    private void hideFrameCrop(){
        cropImageView_opacity.setFrameColor(ContextCompat.getColor(this, R.color.transparentWhite));
        cropImageView_opacity.setGuideColor(ContextCompat.getColor(this, R.color.transparentWhite));
        cropImageView_opacity.setHandleColor(ContextCompat.getColor(this, R.color.transparentWhite));
        cropImageView_opacity.setFrameStrokeWeightInDp(0);
        cropImageView_opacity.setGuideStrokeWeightInDp(0);
        cropImageView_opacity.setHandleSizeInDp(0);
        cropImageView_opacity.setOverlayColor(ContextCompat.getColor(this, R.color.transparentWhite));
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for example by switching apps, ends the activity instead of keeping
        // it in the background.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shown bitmap is released here, once the view no longer draws it.
        Bitmap shown = cropImageView_opacity.getImageBitmap();
        if (shown != null) shown.recycle();
    }
    private Bitmap decodeFile(File f){
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            // Starts at 5 and doubles while both sides, divided by scale and then by 10, are still
            // at least 100. For 20000×12000 it goes 5, 10, 20 and stops at 20, because 12000 / 20
            // / 10 = 60.
            int scale = 5;
            while (o.outWidth / scale / 10 >= 100 && o.outHeight / scale / 10 >= 100) {
                scale *= 2;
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
     * Draws the bitmap onto a fully transparent ARGB canvas of the same size, using a paint whose
     * alpha (0–255) fades every pixel evenly.
     */
    public Bitmap makeTransparent(Bitmap bit,int alpha) {
        int width =  bit.getWidth();
        int height = bit.getHeight();
        Bitmap myBitmap = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas myCanvas = new Canvas(myBitmap);
        myCanvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        myCanvas.drawBitmap(bit, 0, 0, paint);
        return myBitmap;
    }
    /**
     * Despite the parameter name, the value is a paint alpha from 0 to 255, not a percent, so 125
     * gives about 49% opacity. A new ARGB bitmap is returned and the source is left untouched.
     */
    public Bitmap setOpacity(Bitmap sourceImage, int opacityPercent) {
        //get source image width and height
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();

        //create a new bitmap base on the source image dimensios
        Bitmap opacImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //create an new canvas
        Canvas canvas = new Canvas(opacImage);

        //create new Paint to paint the souce image with opacity
        Paint paint = new Paint();
        paint.setAlpha(opacityPercent);
        canvas.drawBitmap(sourceImage, 0f, 0f, paint);

        //return the opac image
        return opacImage;

    }
    @Override
    public void showProgress() {
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.getInstance();
        // Added at once, so a save thread that fails straight away still finds it.
        getSupportFragmentManager().beginTransaction().add(progressDialogFragment, PROGRESS_DIALOG).commitNow();
    }

    @Override
    public void dismissProgress() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        // The lookup by tag finds nothing if the dialog was never shown, so calling this is
        // harmless in that case.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(PROGRESS_DIALOG);
        if (progressDialogFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(progressDialogFragment).commit();
        }
    }
    @OnClick(R.id.button_normal)
    public void setOnclick_button_opacity_full(){
        if (onStartBitmap == null) return;

        seekBar_opacity.setVisibility(View.VISIBLE);
        fab_opacity_selected.setVisibility(View.GONE);
        // Returns to whole-image mode at alpha 125 and clears any rectangle, so the next seek bar
        // release fades the whole image again.
        cropImageView_opacity.setImageBitmap(setOpacity(onStartBitmap, 125));
        seekBar_opacity.setProgress(125);
        FULL_IMAGE_OPACITY=true;
        hideFrameCrop();
        leftPos=0;topPos=0;rightPos=0;bottomPos=0;
        isSelectedAreaForOpacity=false;
    }

    @OnClick(R.id.button_selected)
    public void setOnClick_button_opacity_selected(){
        if (onStartBitmap == null) return;
        seekBar_opacity.setVisibility(View.GONE);
        tab_bar.setVisibility(View.GONE);
        // Shows the unfaded photo while the user positions the free-form crop frame. The seek bar
        // and tab bar stay hidden until the floating button confirms the area.
        cropImageView_opacity.setImageBitmap(selectedBitmap);
        seekBar_opacity.setProgress(0);
        FULL_IMAGE_OPACITY =false;
        fab_opacity_selected.setVisibility(View.VISIBLE);
        showFrameForCrop();

    }
    @OnClick(R.id.fab_opacity_selected)
    public void setOnClick_fab_opacity_selected(){
        seekBar_opacity.setVisibility(View.VISIBLE);
        tab_bar.setVisibility(View.VISIBLE);
        isSelectedAreaForOpacity=true;
        // Reads the frame's current rectangle and truncates each side to whole pixels. These
        // values become the bounds used by every later rectangle redraw.
        leftPos=(int) cropImageView_opacity.getActualCropRect().left;
        topPos=(int) cropImageView_opacity.getActualCropRect().top;
        rightPos=(int) cropImageView_opacity.getActualCropRect().right;
        bottomPos=(int) cropImageView_opacity.getActualCropRect().bottom;

        seekBar_opacity.setProgress(125);
        cropImageView_opacity.setImageBitmap(SetOpacityToSelectedPartOfImage(selectedBitmap));
        fab_opacity_selected.setVisibility(View.GONE);
        hideFrameCrop();

    }
    /**
     * Rebuilds the image from five pieces of the source. The strip above topPos, the strip below
     * bottomPos and the side strips to the left of leftPos and right of rightPos are copied at
     * full opacity. The rectangle itself is drawn with the seek bar's alpha. For a 100×80 image
     * with left 20, top 10, right 70, bottom 50, the pieces are 100×10 at the top, 100×30 from y
     * 50, 20×40 at (0,10), 30×40 at (70,10), and the 50×40 faded area at (20,10). Every piece must
     * lie inside the bitmap, or createBitmap throws.
     */
    public Bitmap SetOpacityToSelectedPartOfImage(Bitmap sourceImage){
        //get source image width and height
        int width = sourceImage.getWidth();
        int height = sourceImage.getHeight();

        Bitmap resultImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(resultImage);
        Bitmap firstLayer = null,secondeLayer = null;
        // A strip is skipped when its bound touches the image edge, because a zero width or height
        // is not accepted by createBitmap.
        if (topPos!=0){
            firstLayer = Bitmap.createBitmap(sourceImage,0,0,width,topPos);
            canvas.drawBitmap(firstLayer, 0, 0, paint);
        }

        if (height!=bottomPos){

            secondeLayer = Bitmap.createBitmap(sourceImage,0,bottomPos,width,height - bottomPos);
            canvas.drawBitmap(secondeLayer, 0, bottomPos, paint);

        }

        if (leftPos!=0){
            Bitmap thirdLayer = Bitmap.createBitmap(sourceImage,0,topPos,leftPos,bottomPos - topPos);
            canvas.drawBitmap(thirdLayer, 0, topPos, paint);
        }

        if (rightPos!=width){
            Bitmap fourthLayer = Bitmap.createBitmap(sourceImage,rightPos,topPos,width - rightPos,bottomPos - topPos);
            canvas.drawBitmap(fourthLayer, rightPos, topPos, paint);
        }

        // The rectangle needs positive width and height, so rightPos must exceed leftPos and
        // bottomPos must exceed topPos.
        Bitmap selectedPart = Bitmap.createBitmap(sourceImage,leftPos,topPos,rightPos - leftPos,bottomPos - topPos);
        Paint selectedPartPaint = new Paint();
        selectedPartPaint.setAlpha(seekBar_opacity.getProgress());
        canvas.drawBitmap(selectedPart, leftPos, topPos, selectedPartPaint);
        return resultImage;
    }

    @OnClick(R.id.relativeLayout_close)
    public void setOnClick_relativeLayout_close(){
        finish();
    }
}
