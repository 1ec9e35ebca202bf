/*
 * Eraser view that draws touch strokes onto a working copy of a bitmap and clears the pixels under
 * them. loadImage copies the source into destBitmap and resets the path. Touches extend destPath
 * while erase mode is on. Each draw strokes the whole path onto the copy and then shows the copy.
 * Built from XML, it draws nothing until loadImage is called.
 */
package com.renlaren.designeditor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DcEditorEraseView extends View {

    private Bitmap original_bitmap;
    private Bitmap destBitmap;
    private Canvas dastCanvas = new Canvas();
    private Paint destPaint = new Paint();
    private Path destPath = new Path();
    boolean eraseMode = true;
    private int eraseSize;

    public DcEditorEraseView(Context context, Bitmap bitmap) {
        super(context);
        initializePaint();
        loadImage(bitmap);
    }

    public DcEditorEraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializePaint();
    }

    /**
     * Starts erasing again on a fresh copy of the bitmap.
     */
    public void loadImage(Bitmap bitmap) {
        original_bitmap = bitmap;
        destBitmap = Bitmap.createBitmap(original_bitmap.getWidth(), original_bitmap.getHeight(),
                bitmap.getConfig());
        dastCanvas.setBitmap(destBitmap);
        dastCanvas.drawBitmap(original_bitmap, 0, 0, null);
        destPath.reset();
        invalidate();
    }

    private void initializePaint() {
        // With source alpha 0 and DST_IN, destination pixels under the stroke are multiplied by
        // zero alpha and become transparent.
        destPaint.setAlpha(0);
        destPaint.setAntiAlias(true);
        destPaint.setStyle(Paint.Style.STROKE);
        destPaint.setStrokeJoin(Paint.Join.ROUND);
        destPaint.setStrokeCap(Paint.Cap.ROUND);
        // Default 50-pixel stroke. setStrokeValue replaces it, and because the whole path is
        // redrawn, the new width also applies to earlier strokes on the next draw.
        destPaint.setStrokeWidth(50);
        destPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void enableEraseMode(boolean enabled) {
        eraseMode = enabled;
    }

    public void setStrokeValue(int strokeValue) {
        destPaint.setStrokeWidth(strokeValue);
    }

    public Bitmap getEraseBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        return getDrawingCache();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (destBitmap == null) return;
        // The path is not cleared between frames, so every stroke since loadImage is redrawn;
        // redrawing is harmless because cleared pixels stay clear.
        dastCanvas.drawPath(destPath, destPaint);
        canvas.drawBitmap(destBitmap, 0, 0, null);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // With erase mode off, every event is consumed and only triggers a redraw.
        if (eraseMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    destPath.moveTo(eventX, eventY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    destPath.lineTo(eventX, eventY);
                    break;
                default:
                    // Up and other actions return false without a redraw; returning true on
                    // ACTION_DOWN is what keeps later move events coming.
                    return false;
            }
        }

        invalidate();
        return true;
    }
}
