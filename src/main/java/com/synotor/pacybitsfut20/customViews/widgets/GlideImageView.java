/*
 * An ImageView that, when inflated with XML attributes, reads a resource id from its styleable and
 * passes it to loadImageGlide during construction.
 */
package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.synotor.pacybitsfut20.AppResources;
import com.synotor.pacybitsfut20.util.ImageViewExtensionsKt;

public class GlideImageView extends ImageView {

    public GlideImageView(Context context) {
        this(context, null, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, AppResources.AutoResizeStyleable.GlideImageView, 0, 0);
            // A missing attribute gives resource id 0, and that is still passed on; a view built
            // without attributes loads nothing.
            ImageViewExtensionsKt.loadImageGlide(this, arr.getResourceId(0,0));
            arr.recycle();
        }
    }

}
