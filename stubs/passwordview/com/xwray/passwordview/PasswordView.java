/*
 * Stand-in for com.xwray:passwordview, which no registry here serves: a password field with the
 * constructors layout inflation needs, masking its text. The library's show/hide eye is left out.
 */
package com.xwray.passwordview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasswordView extends AppCompatEditText {

    public PasswordView(Context context) {
        super(context);
        mask();
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask();
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask();
    }

    private void mask() {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
