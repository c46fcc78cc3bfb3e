/*
 * Edit text that always uses the condensed regular font from the app assets, whether it is created
 * in code or inflated from XML.
 */
package com.jalrotro.beat.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Custom edit text class to enforce appearance
 */
public class TypedEditText extends EditText {
    public TypedEditText(Context context) {
        super(context);
        // Applied after super has finished, so it replaces any typeface set by XML attributes.
        applyDefaultFont();
    }

    public TypedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDefaultFont();
    }

    public TypedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyDefaultFont();
    }

    private void applyDefaultFont() {
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
    }
}
