/*
 * Text view that swaps the system font for condensed asset fonts. When created in code it gets the
 * regular face. When inflated from XML, its android:textStyle attribute chooses regular, bold or
 * italic. The chosen face is set after super finishes, so it overrides any typeface that came from
 * XML.
 */
package com.jalrotro.beat.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Custom text view class to enforce appearance
 */

public class TypedTextView extends TextView {

    /**
     * The three raw textStyle strings that applyStyle compares against; matching is exact string
     * equality on the value the AttributeSet returns.
     */
    private final String regularStyle = "0x0";
    private final String boldStyle = "0x1";
    private final String italicStyle = "0x2";

    public TypedTextView(Context context) {
        super(context);
        // The code-only constructor has no attributes, so no style lookup happens.
        applyDefaultFont();
    }

    public TypedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both XML constructors go through applyStyle instead of applyDefaultFont.
        applyStyle(attrs);
    }

    public TypedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(attrs);
    }

    private void applyDefaultFont() {
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
    }

    /**
     * Chooses the asset font from textStyle. With no textStyle, or a value other than the three
     * listed (for example bold and italic combined), the regular font is applied.
     */
    private void applyStyle(AttributeSet attributeSet) {
        // This default is kept when the attribute is absent or matches none of the branches below.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        // The same attribute is read again in each branch; every read uses the Android namespace
        // and the name textStyle.
        if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle") != null) {
            if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle").equals("")) {
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            } else if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle").equals(regularStyle)) {
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            } else if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle").equals(boldStyle)) {
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            } else if (attributeSet.getAttributeValue("http://schemas.android.com/apk/res/android", "textStyle").equals(italicStyle)) {
                tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Italic.ttf");
            }
        }

        // Set last, so it replaces whatever typeface super chose from the attributes.
        super.setTypeface(tf);
    }
}
