package com.renlaren.designeditor.perspective.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the photo with the four corners of the area to straighten. They start at the photo's
 * corners, and a drag moves the corner nearest to the finger.
 */
public class PerspectiveView extends ImageView {

    /**
     * Top-left, top-right, bottom-right and bottom-left, as x, y pairs in image pixels.
     */
    private float[] corners = new float[8];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int draggedCorner = -1;

    public PerspectiveView(Context context) {
        super(context);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        corners = imageCorners(bitmap);
    }

    private static float[] imageCorners(Bitmap bitmap) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        return new float[]{0, 0, width, 0, width, height, 0, height};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] points = new float[8];
        getImageMatrix().mapPoints(points, corners);
        float radius = 4 * paint.getStrokeWidth();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(points[i], points[i + 1], points[(i + 2) % 8], points[(i + 3) % 8], paint);
            canvas.drawCircle(points[i], points[i + 1], radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = 0;
                for (int i = 1; i < 4; i++) {
                    if (distance(i, point) < distance(draggedCorner, point)) {
                        draggedCorner = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
                corners[2 * draggedCorner] = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
                corners[2 * draggedCorner + 1] = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
                invalidate();
                break;
        }
        return true;
    }

    private float distance(int corner, float[] point) {
        return (float) Math.hypot(corners[2 * corner] - point[0], corners[2 * corner + 1] - point[1]);
    }

    /**
     * The photo warped so that the area inside the four corners fills the whole image.
     */
    public Bitmap getPerspectiveBitmap() {
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(corners, 0, imageCorners(source), 0, 4);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
