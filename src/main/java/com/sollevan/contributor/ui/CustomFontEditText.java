/*
 * Editable text field whose three constructors each finish the superclass constructor and then
 * call init, which hands the field, its context and its XML attributes to
 * CustomFontUtils.applyCustomFont.
 */
package com.sollevan.contributor.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.sollevan.contributor.utils.CustomFontUtils;

public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(@NonNull Context context) {
        super(context);
        // Code-only construction has no attribute set, so null is passed on.
        init(context, null);
    }

    public CustomFontEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFontEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The call is left out while the field is drawn in the layout editor preview.
        if (!isInEditMode()) {
            CustomFontUtils.applyCustomFont(this, context, attrs);
        }
    }
}
