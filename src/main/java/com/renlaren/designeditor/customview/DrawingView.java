package com.renlaren.designeditor.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The eraser of the erase screen, declared in its layout; the erasing is DcEditorEraseView's.
 */
public class DrawingView extends DcEditorEraseView {

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initializeEraser() {
        enableEraseMode(true);
    }

    public void setEraserSize(int size) {
        setStrokeValue(size);
    }
}
