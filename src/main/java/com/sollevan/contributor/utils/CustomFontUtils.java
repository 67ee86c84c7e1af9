/*
 * Reads the customFont attribute from a view's XML attributes and, when FontCache returns a
 * typeface for that name, sets it on the view; otherwise the view keeps its current typeface.
 */
package com.sollevan.contributor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollevan.contributor.R;

/**
 * Gives a view the font named by its customFont attribute, a file under assets/fonts.
 */
public class CustomFontUtils {

    private CustomFontUtils() {}

    public static void applyCustomFont(TextView view, Context context, AttributeSet attrs) {
        // With no attributes there is nothing to read, so the view keeps its typeface.
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String fontName = attributes.getString(R.styleable.CustomFont_customFont);
        // The array is recycled right after the one string is read, before the font lookup.
        attributes.recycle();
        if (fontName != null) {
            Typeface typeface = FontCache.getTypeface(fontName, context);
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
    }
}
