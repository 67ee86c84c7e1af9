/*
 * Checks that the login screen's views show the typeface FontCache loads for the asset font, and
 * that a CustomFontTextView built in code without attributes does not.
 */
package com.sollevan.contributor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.widget.TextView;

import com.sollevan.contributor.activity.LogInActivity;
import com.sollevan.contributor.ui.CustomFontTextView;
import com.sollevan.contributor.utils.FontCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomFontTest {

    @Test
    public void loginViewsCarryTheAssetFontAndAPlainWidgetKeepsTheDefault() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Typeface font = FontCache.getTypeface("DejaVuSans.ttf", activity);
        assertNotNull(font);
        // assertSame needs FontCache to hand back the same Typeface instance for a name; a new
        // instance per lookup would fail here even with the right font.
        for (int id : new int[]{R.id.etUsernameOrEmail, R.id.btnLogin, R.id.btnSignUp, R.id.tvForgotPassword}) {
            assertSame(font, ((TextView) activity.findViewById(id)).getTypeface());
        }

        assertNotSame(font, new CustomFontTextView(activity).getTypeface());
    }
}
