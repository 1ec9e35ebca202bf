/*
 * Loads a temporary photo from the app's temp folder into a crop view, lets the user mirror part
 * of it left/right or top/bottom at a position picked with a seek bar, and on done writes the
 * shown bitmap out and closes. onCreate binds the views and starts an asynchronous load. Its
 * success callback keeps the loaded image in onStartBitmap, the baseline that every reflection is
 * rebuilt from, and sets up the seek bar. The mirror buttons draw a first reflection, reset the
 * seek bar and set MIRROR_X, which the seek bar's release handler reads to choose the X or Y
 * helpers. The done handler shows a progress fragment, takes the shown bitmap and saves it on a
 * worker thread, which dismisses the progress and finishes. The mirror buttons and the seek bar
 * handler read onStartBitmap, so the load must have succeeded before they run.
 */
package com.renlaren.designeditor.tools.ui.activites;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;
import com.renlaren.designeditor.base.BaseActivity;
import com.renlaren.designeditor.utils.Constants;
import com.renlaren.designeditor.utils.FolderApplicationOnStorage;
import com.renlaren.designeditor.utils.ProgressDialogFragment;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.snatik.storage.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EffectActivity extends BaseActivity {
    /**
     * One tag serves both showProgress, which adds the fragment, and dismissProgress, which looks
     * it up again, so the two must stay equal.
     */
    public static final String PROGRESS_DIALOG = "ProgressDialog";
    private ProgressDialog progressDialog;
    /**
     * Read only when the seek bar is released: true picks the left/right helpers, false the
     * top/bottom ones. The mirror buttons set it.
     */
    private boolean MIRROR_X = true;
    /**
     * Created in onCreate and used by savePickImageOnTemFinally to write the final bitmap.
     */
    private Storage mStorage;
    private Uri uri;

    @BindView(R.id.relativeLayout_opacity2)
    RelativeLayout relativeLayoutOpacity2;

    @BindView(R.id.seekBar_effect)
    SeekBar seekBar_effect;

    @BindView(R.id.relativeLayout_close)
    RelativeLayout relativeLayout_close;

    @BindView(R.id.button_normal)
    Button buttonNormal;

    @BindView(R.id.button_mirror_x)
    Button buttonMirrorX;

    @BindView(R.id.button_mirror_y)
    Button buttonMirrorY;

    @BindView(R.id.relativeLayout_done)
    RelativeLayout relativeLayoutDone;

    @BindView(R.id.cropImageView_effect)
    CropImageView cropImageView_effect;

    /*############################## IMAGE CROP ##############################*/
    private Bitmap onStartBitmap;
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri uri) {
        }

        @Override
        public void onError() {

        }
    };

    /**
     * Runs once the asynchronous load ends. The loaded bitmap becomes the baseline, and the crop
     * view is set to PNG at quality 100. The seek bar gets the image height as its range with the
     * thumb in the middle, for example max 800 and progress 400 for an 800 px tall image.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            onStartBitmap = cropImageView_effect.getImageBitmap();
            cropImageView_effect.setCompressFormat(Bitmap.CompressFormat.PNG);
            cropImageView_effect.setCompressQuality(100);
            int progressMax = onStartBitmap.getHeight();
            setSeekBar_effect(progressMax, progressMax / 2);
        }

        @Override
        public void onError() {

        }
    };
    //################################### END IMAGE CROP #############//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect);

        // Binding must come before startLoad, because the load callback uses cropImageView_effect
        // and seekBar_effect.
        ButterKnife.bind(this);

        cropImageView_effect.startLoad(getImageForCrop(), mLoadCallback);

        progressDialog = new ProgressDialog(this);

        mStorage = new Storage(this);
    }

    /**
     * Sets the range and position first, then replaces any earlier listener. The image is rebuilt
     * only when the thumb is released, not on every progress step while dragging.
     */
    public void setSeekBar_effect(int progressMax, int progress) {
        seekBar_effect.setMax(progressMax);
        seekBar_effect.setProgress(progress);
        seekBar_effect.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int myProgress = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                myProgress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Each render starts again from onStartBitmap, so effects never stack. In X mode
                // with width 1000, progress 700 (at least 500) calls getReflectXRight with 700 -
                // 500 = 200, and progress 300 calls getReflectXLeft with 300. In Y mode with
                // height 800, progress 600 calls getReflectYBottom(400, 200), and progress 100
                // calls getReflectYTop(400, 100).
                if (MIRROR_X) {
                    if (seekBar.getProgress() >= onStartBitmap.getWidth() / 2) {
                        cropImageView_effect.setImageBitmap(getReflectXRight(onStartBitmap,
                                onStartBitmap.getWidth(),
                                true, seekBar.getProgress() - onStartBitmap.getWidth() / 2));
                    } else {
                        cropImageView_effect.setImageBitmap(getReflectXLeft(onStartBitmap,
                                onStartBitmap.getWidth(),
                                true, seekBar.getProgress()));
                    }
                } else {
                    if (seekBar.getProgress() >= onStartBitmap.getHeight() / 2) {
                        cropImageView_effect.setImageBitmap(getReflectYBottom(onStartBitmap,
                                onStartBitmap.getHeight() / 2,
                                true, seekBar.getProgress() - onStartBitmap.getHeight() / 2));
                    } else {
                        cropImageView_effect.setImageBitmap(getReflectYTop(onStartBitmap,
                                onStartBitmap.getHeight() / 2,
                                true, seekBar.getProgress()));
                    }
                }
            }
        });
    }


    /**
     * The URI points at Constants.TEMP_PHOTO_NAME inside the folder returned by
     * isExistsFolderApplicationTemp. onCreate passes it to startLoad.
     */
    public Uri getImageForCrop() {
        FolderApplicationOnStorage folderApplicationOnStorage = FolderApplicationOnStorage.getFolderApplicationOnStorage(this);
        return Uri.fromFile(new File(folderApplicationOnStorage.isExistsFolderApplicationTemp().getPath() + "/" + Constants.TEMP_PHOTO_NAME));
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
        getMenuInflater().inflate(R.menu.menu_effect, menu);
        return true;
    }

    /**
     * Finishing on every pause means that leaving the screen, even briefly, ends the editing
     * session without saving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    /**
     * Type 1 negates y for a vertical flip, type 2 negates x for a horizontal flip, and any other
     * value returns null. The whole image is copied through the matrix with filtering.
     */
    public Bitmap flipImage(Bitmap src, int type) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();

        // if vertical
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
            // if horizonal
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
            // if not vertical or horizonal
        } else {
            return null;
        }

        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Renders the Y reflection with its mirror line at mid-height (padding 0), then sets the range
     * to the height with the thumb at the middle. MIRROR_X is set after the listener, which is
     * fine because the listener reads the field only on release.
     */
    @OnClick(R.id.button_mirror_y)
    public void setOnclik_buttonMirroY() {
        seekBar_effect.setVisibility(View.VISIBLE);
        cropImageView_effect.setImageBitmap(getReflectYBottom(onStartBitmap, onStartBitmap.getHeight() / 2, true, 0));
        setSeekBar_effect(onStartBitmap.getHeight(), onStartBitmap.getHeight() / 2);
        MIRROR_X = false;
    }

    /**
     * The first render mirrors the right half onto the left half, since the strip width is width /
     * 2. For example, width 1000 gives a 500 px strip. The seek bar then spans the width.
     */
    @OnClick(R.id.button_mirror_x)
    public void setOnclik_buttonMirroX() {
        seekBar_effect.setVisibility(View.VISIBLE);
        cropImageView_effect.setImageBitmap(getReflectXLeft(onStartBitmap, onStartBitmap.getHeight(), true, onStartBitmap.getWidth() / 2));
        setSeekBar_effect(onStartBitmap.getWidth(), onStartBitmap.getWidth() / 2);
        MIRROR_X = true;
    }

    /**
     * Shows the untouched baseline and hides the seek bar. MIRROR_X keeps its last value.
     */
    @OnClick(R.id.button_normal)
    public void setOnClick_buttonNormal() {
        seekBar_effect.setVisibility(View.INVISIBLE);
        cropImageView_effect.setImageBitmap(onStartBitmap);
    }

    @OnClick(R.id.relativeLayout_close)
    public void setOnClick_relativeLayout_close() {
        finish();
    }

    /**
     * The progress fragment is added before the worker starts. onStartBitmap is replaced by the
     * bitmap on screen, so the saved file holds what the user sees.
     */
    @OnClick(R.id.relativeLayout_done)
    public void setOnclick_fab_effect_save_image() {
        showProgress();
        onStartBitmap = cropImageView_effect.getImageBitmap();
        savePickImageOnTemFinally();
    }

    /**
     * Decodes in two passes. The first reads only the dimensions, the second decodes with the
     * chosen sample size. The scale starts at 5 and doubles while both sides divided by scale * 10
     * stay at least 100. For 4000x3000: 4000/5/10 = 80, so the scale stays 5. For 12000x12000: 240
     * at 5, 120 at 10, 60 at 20, so the scale is 20. A missing file returns null.
     */
    private Bitmap decodeFile(File f) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(f), null, o);

            // Find the scale value, doubling it from 5
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 5;
            while (true) {
                if (width_tmp / scale / 10 < 100 || height_tmp / scale / 10 < 100)
                    break;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            return BitmapFactory.decodeStream(new FileInputStream(f), null, o2);
        } catch (FileNotFoundException e) {
        }
        return null;
    }


    /**
     * The top startAtY + paddingGap rows are flipped vertically and drawn from y = height/2 +
     * paddingGap over the original, on a canvas startAtY + height/2 tall. This mirrors the image
     * about that line. For height 800, startAtY 400 and padding 200, rows 600..799 show original
     * rows 599..400. startAtY + paddingGap must not exceed the height, or createBitmap throws.
     * With withGap false, only the flipped strip is returned.
     */
    public Bitmap getReflectYBottom(Bitmap originalImage, int startAtY, boolean withGap, int paddingGap) {

        final int reflectionGap = 0;
        // This will not scale but will flip on the Y axis
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        int startY = originalImage.getHeight() / 2;
        Bitmap rewReflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), //width
                startAtY + paddingGap, //height
                matrix,
                true);

        if (!withGap) return rewReflectionImage;
        // Create a new bitmap with same width to fit the image and the reflection
        Bitmap bitmapWithReflection = Bitmap.createBitmap(originalImage.getWidth(), (startAtY + startY),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapWithReflection);

        // Draw in the original image

        canvas.drawBitmap(originalImage, 0, 0, null);

        // Draw in the gap

        Paint defaultPaint = new Paint();

        canvas.drawRect(0, startY, originalImage.getWidth(), startY + reflectionGap, defaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(rewReflectionImage, 0, startY + paddingGap, null);

        return bitmapWithReflection;
    }


    /**
     * A zero height would make createBitmap throw, so 0 becomes 2. The strip starts at y =
     * height/2 - (height/2 - paddingGap) = paddingGap and is paddingGap rows tall, flipped, then
     * drawn at the top. For height 800 and padding 100, rows 0..99 show original rows 199..100,
     * mirroring about y = 100. This needs 2 * paddingGap <= height. With withGap false, the whole
     * image is returned flipped.
     */
    public Bitmap getReflectYTop(Bitmap originalImage, int startAtY, boolean withGap, int paddingGap) {

        if (paddingGap == 0) {
            paddingGap = 2;
        }
        // This will not scale but will flip on the Y axis
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        // Create a Bitmap with the flip matrix applied to it.
        int startY = originalImage.getHeight() / 2;
        Bitmap rewReflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), //width
                originalImage.getHeight(), //height
                matrix,
                true);

        int startYBottom = (originalImage.getHeight() / 2);
        Bitmap rewReflectionImageHeader = Bitmap.createBitmap(originalImage, 0,
                (originalImage.getHeight() / 2) - (startYBottom - paddingGap),
                originalImage.getWidth(), //width
                paddingGap, //height
                matrix,
                true);


        if (!withGap) return rewReflectionImage;
        // Create a new bitmap with the same size as the original image
        Bitmap bitmapWithReflection = Bitmap.createBitmap(originalImage.getWidth(),
                originalImage.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapWithReflection);
        // Draw in the original image

        canvas.drawBitmap(originalImage, 0, 0, null);

        // Draw in the gap

        Paint defaultPaint = new Paint();

        // The default Paint fills opaque black, so transparent pixels in the strip drawn on top
        // show black.
        canvas.drawRect(0, 0, originalImage.getWidth(), paddingGap, defaultPaint);

        // Draw in the reflection
        canvas.drawBitmap(rewReflectionImageHeader, 0, 0, null);

        return bitmapWithReflection;
    }


    /**
     * The strip starts at x = xnPosition, is xnPosition wide, is flipped horizontally and is drawn
     * at x = 0. This mirrors about x = xnPosition. For width 1000 and xnPosition 300, columns
     * 0..299 show original columns 599..300. 2 * xnPosition must not exceed the width, which holds
     * for seek values below width / 2. With withGap false, the whole image is returned flipped.
     */
    public Bitmap getReflectXLeft(Bitmap originalImage, int startAtX, boolean withGap, int xnPosition) {
        // A strip width of zero would make createBitmap throw, so 0 is raised to 2, as for Y.
        if (xnPosition == 0) {
            xnPosition = 2;
        }
        // This will not scale but will flip on the Y axis
        int startx = originalImage.getWidth() / 2;
        int starty = originalImage.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);

        Bitmap rewReflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), //width
                starty, //height
                matrix,
                true);

        if (!withGap) return rewReflectionImage;

        Bitmap rewReflectionImageHeader = Bitmap.createBitmap(originalImage,
                (originalImage.getWidth() / 2) - (originalImage.getWidth() / 2 - xnPosition), //x
                0, //y
                xnPosition, //width
                starty, //height
                matrix,
                true);

        Bitmap bitmapWithReflection = Bitmap.createBitmap(originalImage.getWidth(), starty,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmapWithReflection);

        canvas.drawBitmap(originalImage, 0, 0, null);

        // Draw in the gap

        Paint defaultPaint = new Paint();

        canvas.drawRect(0, 0, xnPosition, starty, defaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(rewReflectionImageHeader, 0, 0, null);

        return bitmapWithReflection;
    }

    /**
     * Columns 0 to width/2 + xnPosition are flipped horizontally and drawn starting at that same
     * x, so the part to the right mirrors the part to the left. For width 1000 and xnPosition 200,
     * the strip is 700 wide, drawn at 700, and columns 700..999 show original columns 699..400.
     * xnPosition must not exceed width / 2, or createBitmap throws.
     */
    public Bitmap getReflectXRight(Bitmap originalImage, int startAtX, boolean withGap, int xnPosition) {
        // This will not scale but will flip on the Y axis
        int startx = originalImage.getWidth() / 2;
        int starty = originalImage.getHeight();

        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);

        Bitmap rewReflectionImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), //width
                starty, //height
                matrix,
                true);

        if (!withGap) return rewReflectionImage;
        Bitmap rewReflectionImageHeader = Bitmap.createBitmap(originalImage,
                0, //x
                0, //y
                (originalImage.getWidth() / 2) + (xnPosition),
                starty, //height
                matrix,
                true);

        Bitmap bitmapWithReflection = Bitmap.createBitmap(originalImage.getWidth(),
                starty,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithReflection);

        canvas.drawBitmap(originalImage, 0, 0, null);

        // Draw in the gap

        Paint defaultPaint = new Paint();

        canvas.drawRect((startx + xnPosition), 0, 0, 0, defaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(rewReflectionImageHeader, (startx + xnPosition), 0, null);

        return bitmapWithReflection;

    }


    private void paintLine(int posY, int width, Canvas canvas, boolean isStart) {
        Paint paint = new Paint();
        if (isStart) {
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(10);
            paint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 0));
            canvas.drawLine(-10, posY - 5, width + 10, posY + 5, paint);
        } else {
            paint.reset();
        }
    }

    /**
     * Same flips as flipImage, but for any other type the source itself is returned instead of
     * null.
     */
    public static Bitmap flipX(Bitmap source, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return source;
        }

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public void savePickImageOnTemFinally() {
        // The file is written off the main thread. dismissProgress and finish are called from this
        // worker thread; a failure only dismisses the progress dialog, so the screen stays open.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes the bitmap that the done handler stored in onStartBitmap to the path
                    // given by getPathForTempImage.
                    mStorage.createFile(getPathForTempImage().toString(), onStartBitmap);
                    dismissProgress();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgress();
                }
            }
        }).start();
    }

    /**
     * Writes finalBitmap as a PNG named Constants.TEMP_PHOTO_NAME_EFFECT in the temp folder on a
     * new thread. It then makes it the baseline, shows it, recycles it, dismisses progress and
     * finishes. The bitmap is recycled here, so callers must not draw or reuse it afterwards. On
     * any exception, only the stack trace is printed and the screen stays open.
     */
    public void saveTempImageEffect(final Bitmap finalBitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File myDir;
                String fname = "/" + Constants.TEMP_PHOTO_NAME_EFFECT;
                FileOutputStream out = null;
                try {
                    myDir = new File(FolderApplicationOnStorage.getFolderApplicationOnStorage(getApplicationContext()).isExistsFolderApplicationTemp().getPath() + fname);
                    out = new FileOutputStream(myDir);
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Log.d("IMG-Server path", "t");
                    Log.d("IMG-Local path", myDir.toString());

                    onStartBitmap = finalBitmap;
                    cropImageView_effect.setImageBitmap(finalBitmap);
                    finalBitmap.recycle();
                    dismissProgress();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed on both paths, including when opening or compressing
                    // failed after the stream was created.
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
    public void showProgress() {
        ProgressDialogFragment instance = ProgressDialogFragment.getInstance();
        // The fragment is added at once under PROGRESS_DIALOG so that dismissProgress can find it
        // again by tag, even from a save thread that fails straight away.
        getSupportFragmentManager().beginTransaction().add(instance, PROGRESS_DIALOG).commitNow();
    }

    /**
     * Looks the fragment up by tag, so a call when none is showing does nothing and a second call
     * is harmless. The removal is committed asynchronously.
     */
    @Override
    public void dismissProgress() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) return;
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag(PROGRESS_DIALOG);
        if (progressDialogFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(progressDialogFragment).commit();
        }
    }
}
