// This project's small stand-in for PhotoView 2.x (com.github.chrisbanes.photoview), written from the app's calls;
// it reuses the served photoview 1.2.4 view.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
