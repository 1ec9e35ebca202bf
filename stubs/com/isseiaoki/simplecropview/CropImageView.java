// This project's small stand-in for SimpleCropView (com.isseiaoki.simplecropview), written from the app's calls.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    /**
     * Only FREE is declared here, while SimpleCropView also offers fixed-ratio and circle modes
     * such as SQUARE, FIT_IMAGE and CIRCLE.
     */
    public enum CropMode {
        FREE
    }

    /**
     * Only quarter turns in each direction are declared here, while SimpleCropView also has 180
     * and 270 degree values.
     */
    public enum RotateDegrees {
        ROTATE_90D(90),
        ROTATE_M90D(-90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Drag targets
    private static final int DRAG_NONE = 0;
    private static final int DRAG_MOVE = 1;
    private static final int DRAG_LEFT_TOP = 2;
    private static final int DRAG_RIGHT_TOP = 3;
    private static final int DRAG_LEFT_BOTTOM = 4;
    private static final int DRAG_RIGHT_BOTTOM = 5;

    private static final float TOUCH_SLOP_DP = 24f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Crop frame in image pixels
    private final RectF frame = new RectF();
    private boolean frameEnabled;

    private float density;
    private float frameStrokeWeight;
    private float guideStrokeWeight;
    private float handleSize;
    private float minFrameSize;
    private int overlayColor = 0xAA1C1C1C;
    private int frameColor = 0xFFFFFFFF;
    private int guideColor = 0x80FFFFFF;
    private int handleColor = 0xFFFFFFFF;

    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;

    // Drag state: the frame and finger (image pixels) at ACTION_DOWN
    private int dragMode = DRAG_NONE;
    private final RectF dragStartFrame = new RectF();
    private float dragStartX;
    private float dragStartY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        frameStrokeWeight = 2 * density;
        guideStrokeWeight = 1 * density;
        handleSize = 14 * density;
        minFrameSize = 50 * density;
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void startLoad(final Uri uri, final LoadCallback callback) {
        final ContentResolver resolver = getContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = resolver.openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception | OutOfMemoryError e) {
                    decoded = null;
                }
                final Bitmap bitmap = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } else if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            frame.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            frame.setEmpty();
        }
        dragMode = DRAG_NONE;
        invalidate();
    }

    /**
     * The mode argument is ignored and the call only turns the frame on; this stub draws no frame
     * and takes no drags until the call is made. In SimpleCropView, the mode sets the frame's
     * aspect ratio.
     */
    public void setCropMode(CropMode mode) {
        frameEnabled = true;
        invalidate();
    }

    public RectF getActualCropRect() {
        Bitmap bitmap = getImageBitmap();
        if (bitmap != null && frame.isEmpty()) {
            return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return new RectF(frame);
    }

    public void startCrop(final Uri saveUri, final CropCallback cropCallback,
                          final SaveCallback saveCallback) {
        final Bitmap source = getImageBitmap();
        final RectF rect = getActualCropRect();
        final Bitmap.CompressFormat format = compressFormat;
        final int quality = compressQuality;
        final ContentResolver resolver = getContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    if (source == null) {
                        throw new IllegalStateException("No image to crop");
                    }
                    int bw = source.getWidth();
                    int bh = source.getHeight();
                    int x = clamp(Math.round(rect.left), 0, bw - 1);
                    int y = clamp(Math.round(rect.top), 0, bh - 1);
                    int r = clamp(Math.round(rect.right), x + 1, bw);
                    int b = clamp(Math.round(rect.bottom), y + 1, bh);
                    result = Bitmap.createBitmap(source, x, y, r - x, b - y);
                    if (saveCallback != null) {
                        try (OutputStream out = resolver.openOutputStream(saveUri)) {
                            if (out == null || !result.compress(format, quality, out)) {
                                throw new IOException("Could not save " + saveUri);
                            }
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    result = null;
                }
                final Bitmap cropped = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropped != null) {
                            if (cropCallback != null) {
                                cropCallback.onSuccess(cropped);
                            }
                            if (saveCallback != null) {
                                saveCallback.onSuccess(saveUri);
                            }
                        } else {
                            if (cropCallback != null) {
                                cropCallback.onError();
                            }
                            if (saveCallback != null) {
                                saveCallback.onError();
                            }
                        }
                    }
                });
            }
        }, "CropImageView-crop").start();
    }

    public void rotateImage(RotateDegrees degrees) {
        Bitmap src = getImageBitmap();
        if (src == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true));
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setFrameStrokeWeightInDp(int weightDp) {
        frameStrokeWeight = weightDp * density;
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int weightDp) {
        guideStrokeWeight = weightDp * density;
        invalidate();
    }

    public void setHandleSizeInDp(int sizeDp) {
        handleSize = sizeDp * density;
        invalidate();
    }

    public void setMinFrameSizeInDp(int sizeDp) {
        minFrameSize = sizeDp * density;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = getImageBitmap();
        if (!frameEnabled || bitmap == null) {
            return;
        }
        Matrix matrix = getImageMatrix();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        RectF f = new RectF(getActualCropRect());
        matrix.mapRect(f);

        // Overlay over the image outside the frame
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);
        canvas.drawRect(image.left, image.top, image.right, f.top, paint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, paint);

        // Frame
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(frameStrokeWeight);
        paint.setColor(frameColor);
        canvas.drawRect(f, paint);

        // Guides at thirds
        paint.setStrokeWidth(guideStrokeWeight);
        paint.setColor(guideColor);
        float thirdW = f.width() / 3f;
        float thirdH = f.height() / 3f;
        for (int i = 1; i <= 2; i++) {
            canvas.drawLine(f.left + thirdW * i, f.top, f.left + thirdW * i, f.bottom, paint);
            canvas.drawLine(f.left, f.top + thirdH * i, f.right, f.top + thirdH * i, paint);
        }

        // Corner handles
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        float radius = handleSize / 2f;
        canvas.drawCircle(f.left, f.top, radius, paint);
        canvas.drawCircle(f.right, f.top, radius, paint);
        canvas.drawCircle(f.left, f.bottom, radius, paint);
        canvas.drawCircle(f.right, f.bottom, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap bitmap = getImageBitmap();
        if (!frameEnabled || bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event.getX(), event.getY(), bitmap);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void onDown(float x, float y) {
        dragMode = DRAG_NONE;
        RectF current = getActualCropRect();
        RectF f = new RectF(current);
        getImageMatrix().mapRect(f);

        float[][] corners = {
                {f.left, f.top}, {f.right, f.top}, {f.left, f.bottom}, {f.right, f.bottom}};
        int[] modes = {DRAG_LEFT_TOP, DRAG_RIGHT_TOP, DRAG_LEFT_BOTTOM, DRAG_RIGHT_BOTTOM};
        float reach = Math.max(handleSize, TOUCH_SLOP_DP * density);
        float best = Float.MAX_VALUE;
        for (int i = 0; i < corners.length; i++) {
            float d = (float) Math.hypot(x - corners[i][0], y - corners[i][1]);
            if (d <= reach && d < best) {
                best = d;
                dragMode = modes[i];
            }
        }
        if (dragMode == DRAG_NONE && f.contains(x, y)) {
            dragMode = DRAG_MOVE;
        }
        if (dragMode != DRAG_NONE) {
            float[] p = toImage(x, y);
            if (p == null) {
                dragMode = DRAG_NONE;
                return;
            }
            frame.set(current);
            dragStartFrame.set(current);
            dragStartX = p[0];
            dragStartY = p[1];
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void onMove(float x, float y, Bitmap bitmap) {
        if (dragMode == DRAG_NONE) {
            return;
        }
        float[] p = toImage(x, y);
        if (p == null) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float px = p[0];
        float py = p[1];

        if (dragMode == DRAG_MOVE) {
            RectF s = dragStartFrame;
            float dx = clamp(px - dragStartX, -s.left, bw - s.right);
            float dy = clamp(py - dragStartY, -s.top, bh - s.bottom);
            frame.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
            invalidate();
            return;
        }

        // Minimum frame size in image pixels, never more than the image
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float scaleX = Math.abs(values[Matrix.MSCALE_X]);
        float scaleY = Math.abs(values[Matrix.MSCALE_Y]);
        float minW = Math.min(scaleX > 0 ? minFrameSize / scaleX : minFrameSize, bw);
        float minH = Math.min(scaleY > 0 ? minFrameSize / scaleY : minFrameSize, bh);

        // The image edge wins over the minimum size, so the frame never leaves the image
        switch (dragMode) {
            case DRAG_LEFT_TOP:
                frame.left = Math.max(0, Math.min(px, frame.right - minW));
                frame.top = Math.max(0, Math.min(py, frame.bottom - minH));
                break;
            case DRAG_RIGHT_TOP:
                frame.right = Math.min(bw, Math.max(px, frame.left + minW));
                frame.top = Math.max(0, Math.min(py, frame.bottom - minH));
                break;
            case DRAG_LEFT_BOTTOM:
                frame.left = Math.max(0, Math.min(px, frame.right - minW));
                frame.bottom = Math.min(bh, Math.max(py, frame.top + minH));
                break;
            case DRAG_RIGHT_BOTTOM:
                frame.right = Math.min(bw, Math.max(px, frame.left + minW));
                frame.bottom = Math.min(bh, Math.max(py, frame.top + minH));
                break;
            default:
                break;
        }
        invalidate();
    }

    // View coordinates to image pixels; null when the image matrix cannot be inverted
    private float[] toImage(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return null;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p;
    }

    // Lower bound wins when the range is empty
    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(v, max));
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(v, max));
    }
}
