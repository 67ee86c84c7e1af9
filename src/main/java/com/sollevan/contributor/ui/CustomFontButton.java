/*
 * Button that passes itself, its context and any XML attributes to
 * CustomFontUtils.applyCustomFont; each constructor runs the matching superclass constructor
 * before init, so the font step sees a fully set-up button.
 */
package com.sollevan.contributor.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.sollevan.contributor.utils.CustomFontUtils;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(@NonNull Context context) {
        super(context);
        // Built from code, so there are no XML attributes to pass.
        init(context, null);
    }

    public CustomFontButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFontButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // isInEditMode is true in the layout editor preview, where the font step is skipped.
        if (!isInEditMode()) {
            CustomFontUtils.applyCustomFont(this, context, attrs);
        }
    }
}
