// Small replacement, written for this project, of the PhotoView library (com.github.chrisbanes.photoview): an ImageView that shows the picture (fit-centre, ImageView's default); Android's ImageView does the work.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
