/*
 * ImageView whose content fades from fully transparent at the top to fully opaque at the bottom.
 * onLayout rebuilds a vertical gradient that spans the view's height. onDraw draws the image into
 * an offscreen layer, then paints the gradient over it with DST_IN, so each pixel keeps the
 * image's color and its alpha is scaled by the gradient's alpha.
 */
package com.renlaren.designeditor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReflectedImageView extends ImageView {

    private Paint mPaint = new Paint();

    public ReflectedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        // The shader supplies the color, so only this color's alpha matters. At full alpha, the
        // gradient's own alpha passes through unchanged.
        mPaint.setColor(0xFFFF0000);
        mPaint.setStrokeWidth(0);
        // DST_IN keeps the already drawn image, scaled by the source's alpha, and discards the
        // source's color.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs in local coordinates from y=0 to the view's height. Alpha goes from 0 at the top to
        // 255 at the bottom, about 128 halfway down, and CLAMP holds the end values beyond that
        // range.
        LinearGradient shader = new LinearGradient(0f, 0f, 0f, bottom - top,
                0x00000000, 0xFF000000, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer confines DST_IN to this view's own pixels. Without it, whatever the
        // parent had already drawn beneath would also be masked.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(),
                canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                        | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                        | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPaint(mPaint);
        // Restoring composites the faded layer back onto the parent canvas.
        canvas.restoreToCount(saveCount);
    }
}
