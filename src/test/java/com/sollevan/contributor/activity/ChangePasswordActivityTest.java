/*
 * Tests the change-password screen opened from the main screen's menu: a good change ends in the
 * login screen with the access token cleared, after which the new password logs in. Local checks
 * run field by field, and a wrong old password, rejected by the server, shows on the first field.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;


import com.google.android.material.textfield.TextInputLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;
import com.sollevan.contributor.prefs.SollevanContributorPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends StubServerTest {

    /**
     * FIELDS and LAYOUTS are parallel, so error(activity, i) reads the message of FIELDS[i].
     */
    private static final int[] FIELDS = {R.id.etPassword, R.id.etNewPassword, R.id.etNewPasswordConfirmation};
    private static final int[] LAYOUTS = {R.id.tip_password, R.id.tip_new_password,
            R.id.tip_new_password_confirmation};

    private static ChangePasswordActivity fromMenu(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_change_password);
        Intent intent = nextStarted(main);
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
    }

    /**
     * Values fill fields from the first; every field without a value is set to empty, which clears
     * what the previous submit left.
     */
    private static void submit(ChangePasswordActivity activity, String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(i < values.length ? values[i] : "");
        }
        activity.findViewById(R.id.btnChangePassword).performClick();
    }

    private static CharSequence error(ChangePasswordActivity activity, int field) {
        return ((TextInputLayout) activity.findViewById(LAYOUTS[field])).getError();
    }

    @Test
    public void changingThePasswordSignsOutAndTheNewPasswordLogsIn() {
        ChangePasswordActivity activity = fromMenu(openMain("painter", "secret2"));
        submit(activity, "secret2", "secret22", "secret22");

        assertEquals(LogInActivity.class.getName(), okOnDialog(activity));
        // A null token after the dialog shows that the session was signed out.
        assertNull(SollevanContributorPrefs.getAccessToken(activity).getAccessToken());

        assertEquals(MainActivity.class.getName(), startedClass(logIn("painter", "secret22")));
    }

    @Test
    public void fieldsAreCheckedInOrderAndAWrongOldPasswordIsShownOnItsField() {
        ChangePasswordActivity activity = fromMenu(openMain("demo", "secret1"));
        String[][] steps = {{}, {"abc"}, {"secret1"}, {"secret1", "abcde "}, {"secret1", "abcdef"},
                {"secret1", "abcdef", "abcdeg"}};
        String[] messages = {"Old password required.", "Password must be at least 6 characters.",
                "New password required.", "Password must be at least 6 characters.",
                "Confirm new password.", "New password did not match."};
        // failing[i] is the field expected to carry messages[i] after steps[i]. For example, step
        // 3 gives a new password of five letters plus a trailing space; it fails the six-character
        // rule on field 1, so the space is not counted.
        int[] failing = {0, 0, 1, 1, 2, 2};
        for (int i = 0; i < steps.length; i++) {
            submit(activity, steps[i]);
            assertEquals(messages[i], error(activity, failing[i]));
            // Fields before the failing one must show no error, so an earlier error is cleared
            // once that field passes.
            for (int j = 0; j < failing[i]; j++) {
                assertNull(error(activity, j));
            }
        }

        // These values pass every local check, so the request reaches the server; its rejection
        // comes back later, hence the wait.
        submit(activity, "not-my-password", "abcdef", "abcdef");
        waitFor(() -> error(activity, 0) != null);
        assertEquals(activity.getString(R.string.password_does_not_match), error(activity, 0));
    }
}
