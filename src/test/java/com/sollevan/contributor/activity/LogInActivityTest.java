/*
 * Tests the login screen against the stub server. A good login saves a Bearer token, starts the
 * main screen and finishes the login screen. Empty fields are refused before any request, in
 * order. A rejected login marks both fields with one message and stores no token. The reset link
 * starts a VIEW intent and the sign-up button starts the sign-up screen.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;
import com.sollevan.contributor.prefs.SollevanContributorPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogInActivityTest extends StubServerTest {

    @Test
    public void goodLoginSavesTheTokenAndOpensTheMainScreen() {
        // An email address logs in as well as the user names the other tests use.
        LogInActivity activity = logIn("demo@example.com", "secret1");

        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
        assertEquals("Bearer", SollevanContributorPrefs.getAccessToken(activity).getTokenType());
    }

    @Test
    public void emptyFieldsAreRefusedInOrder() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        TextInputLayout user = activity.findViewById(R.id.tip_username_or_email);
        TextInputLayout password = activity.findViewById(R.id.tip_password);

        // With both fields empty only the first gets an error; the password check is not reached.
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("Username or email required.", user.getError());
        assertNull(password.getError());

        ((EditText) activity.findViewById(R.id.etUsernameOrEmail)).setText("demo");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("   ");
        // A password of spaces counts as empty, and the user-name error from the previous click is
        // cleared.
        activity.findViewById(R.id.btnLogin).performClick();
        assertNull(user.getError());
        assertEquals("Password required.", password.getError());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreShownOnBothFields() {
        // A wrong password and an unknown user get the same message on both fields, so the screen
        // does not say which one was wrong.
        for (String[] login : new String[][]{{"demo", "wrong-password"}, {"nobody", "secret1"}}) {
            LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
            TextInputLayout user = activity.findViewById(R.id.tip_username_or_email);
            TextInputLayout password = activity.findViewById(R.id.tip_password);
            ((EditText) activity.findViewById(R.id.etUsernameOrEmail)).setText(login[0]);
            ((EditText) activity.findViewById(R.id.etPassword)).setText(login[1]);
            activity.findViewById(R.id.btnLogin).performClick();

            String expected = activity.getString(R.string.key_incorrect_username_or_password);
            // The server's answer comes back after the click, so the checks must wait for it.
            waitFor(() -> user.getError() != null);
            assertEquals(expected, user.getError());
            assertEquals(expected, password.getError());
            assertNull(SollevanContributorPrefs.getAccessToken(activity).getAccessToken());
        }
    }

    @Test
    public void linksOpenSignUpAndThePasswordResetPage() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();

        // The reset link starts a VIEW intent for a web address, not a screen of the app.
        activity.findViewById(R.id.tvForgotPassword).performClick();
        Intent reset = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        assertEquals("https://contributor.photo-service.example/contributor/password/reset",
                reset.getDataString());

        activity.findViewById(R.id.btnSignUp).performClick();
        assertEquals(SignUpActivity.class.getName(), startedClass(activity));
    }
}
