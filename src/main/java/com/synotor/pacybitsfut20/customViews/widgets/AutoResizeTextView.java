package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.synotor.pacybitsfut20.MainActivity;

/**
 * Text view whose text shrinks to fit its bounds. The size given in the layout is the largest it
 * takes; it never grows past it.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in pixels, from 6sp up to the layout's text size, in 1 px steps.
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, getResources().getDisplayMetrics());
        float maxSize = Math.max(getTextSize(), minSize + 1f);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, (int) minSize, (int) maxSize, 1, TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * Picks one of the app's typefaces by number, in the order SplashActivity loads them: 0
     * condensed bold, 1 condensed regular, 2 condensed bold italic, 3 condensed black italic, 4 DIN
     * medium, 5 Champions, 6 DIN condensed bold. Any other number keeps the current typeface.
     */
    public final void setCustomTypeface(int typeface) {
        Typeface face;
        switch (typeface) {
            case 0:
                face = MainActivity.accessor.getBoldTypeface();
                break;
            case 1:
                face = MainActivity.accessor.getRegularTypeface();
                break;
            case 2:
                face = MainActivity.accessor.getItalicTypeface();
                break;
            case 3:
                face = MainActivity.accessor.getHeavyTypeface();
                break;
            case 4:
                face = MainActivity.accessor.getMediumTypeface();
                break;
            case 5:
                face = MainActivity.accessor.getLightTypeface();
                break;
            case 6:
                face = MainActivity.accessor.getCondensedTypeface();
                break;
            default:
                face = null;
        }
        // Fonts not loaded yet (null) leave the current typeface in place.
        if (face != null) {
            setTypeface(face);
        }
    }
}
