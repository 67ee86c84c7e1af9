/*
 * Loads typefaces from the assets fonts folder and keeps each loaded one in a static map keyed by
 * file name, so later requests for that name reuse it.
 */
package com.sollevan.contributor.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    private static Map<String, Typeface> fontCache = new HashMap<>(8);

    public static Typeface getTypeface(String fontName, Context context) {

        Typeface font = fontCache.get(fontName);
        // On a miss the file assets/fonts/<name> is loaded; a failure prints the trace and returns
        // null without caching, so the next call tries again.
        if(font == null) {

            try {
                font = Typeface.createFromAsset(context.getAssets(),
                        String.format("fonts/%s", fontName));
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            fontCache.put(fontName, font);
        }
        return font;
    }
}
