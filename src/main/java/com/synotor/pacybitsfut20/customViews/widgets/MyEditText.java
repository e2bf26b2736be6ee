package com.synotor.pacybitsfut20.customViews.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public final class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Consumes the back key-down event; the back key drops focus
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key-down event is consumed, so the back-key check sees only key-up. Returning false
        // after clearing focus leaves the back event unhandled, and its normal dispatch continues.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            clearFocus();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
