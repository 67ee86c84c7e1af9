/*
 * Tests the sign-up screen. The country and state spinners fill from the server, and the states
 * follow the chosen country. A good registration shows a dialog that leads to login, after which
 * the new account logs in. Local checks run field by field, server rejections show on their own
 * fields with no dialog, and the contract link opens the PDF screen.
 */
package com.sollevan.contributor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SignUpActivityTest extends StubServerTest {

    private static final int[] FIELDS = {R.id.etFullName, R.id.etUserName, R.id.etMobile,
            R.id.etEmail, R.id.etPassword, R.id.etRePassword};
    /**
     * FIELDS and LAYOUTS are parallel by index, in the order the screen checks them.
     */
    private static final int[] LAYOUTS = {R.id.tip_full_name, R.id.tip_user_name, R.id.tip_mobile,
            R.id.tip_email, R.id.tip_password, R.id.tip_re_password};

    /**
     * Fills the first values.length fields in FIELDS order on a new screen; the rest stay empty.
     */
    private static SignUpActivity fill(String... values) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        return activity;
    }

    private static CharSequence error(AppCompatActivity activity, int layout) {
        return ((TextInputLayout) activity.findViewById(layout)).getError();
    }

    @Test
    public void registerFillsTheSpinnersShowsTheDialogAndTheNewAccountLogsIn() {
        SignUpActivity activity = fill("Ada Lens", "adalens", "+8801711222333", "ada@example.com",
                "secret7", "secret7");
        Spinner countries = activity.findViewById(R.id.spn_country);
        Spinner states = activity.findViewById(R.id.spn_state);
        // The spinners are filled by requests, so the test waits for them: three countries, and
        // three states for the country selected at first.
        waitFor(() -> states.getAdapter() != null && states.getAdapter().getCount() == 3);
        assertEquals(3, countries.getAdapter().getCount());

        countries.setSelection(1);
        // Choosing the second country reloads the states, which now number two, beginning with
        // Kerala.
        waitFor(() -> states.getAdapter().getCount() == 2);
        assertEquals("Kerala", states.getAdapter().getItem(0));

        activity.findViewById(R.id.btnRegister).performClick();
        assertEquals(LogInActivity.class.getName(), okOnDialog(activity));

        // The account just created logs in and reaches the main screen.
        assertEquals(MainActivity.class.getName(), startedClass(logIn("adalens", "secret7")));
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        String[][] steps = {
                {},
                {"Ada"},
                {"Ada", "ada"},
                {"Ada", "ada", "+8801711222333"},
                {"Ada", "ada", "+8801711222333", "not-an-address"},
                {"Ada", "ada", "+8801711222333", "a@example.com"},
                {"Ada", "ada", "+8801711222333", "a@example.com", " abcde "},
                {"Ada", "ada", "+8801711222333", "a@example.com", "abcdef"},
                {"Ada", "ada", "+8801711222333", "a@example.com", "abcdef", "abcdeg"}};
        String[] messages = {"Full name required.", "User name required.", "Mobile number required.",
                "Email required.", "Please enter a valid email address", "Password required.",
                "Password must be at least 6 characters.", "Confirm password.",
                "Password did not match."};
        // failing[i] is the field expected to carry messages[i]; two steps share a field when its
        // first check passes and the next fails, as step 4 gives an email that is not an address.
        int[] failing = {0, 1, 2, 3, 3, 4, 4, 5, 5};
        for (int i = 0; i < steps.length; i++) {
            SignUpActivity activity = fill(steps[i]);
            activity.findViewById(R.id.btnRegister).performClick();
            assertEquals(messages[i], error(activity, LAYOUTS[failing[i]]));
            for (int j = 0; j < failing[i]; j++) {
                assertNull(error(activity, LAYOUTS[j]));
            }
        }
    }

    @Test
    public void takenNameAndEmailAndABadMobileComeBackOnTheirFields() {
        // The user name and the email match an existing account, the email differing only in
        // letter case, so both count as taken; the short mobile number is refused by the server,
        // not locally.
        SignUpActivity activity = fill("Demo Two", "demo", "12345", "DEMO@example.com",
                "secret8", "secret8");
        activity.findViewById(R.id.btnRegister).performClick();

        waitFor(() -> error(activity, R.id.tip_mobile) != null);
        assertEquals(activity.getString(R.string.key_user_exist), error(activity, R.id.tip_user_name));
        assertEquals(activity.getString(R.string.key_email_exist), error(activity, R.id.tip_email));
        assertEquals(activity.getString(R.string.key_invalid_mobile), error(activity, R.id.tip_mobile));
        // No dialog means the registration did not go through.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contractLinkOpensTheContractPdf() {
        SignUpActivity activity = fill();
        activity.findViewById(R.id.tvContributorContract).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(TermsAndConditionsPDFViewActivity.class.getName(), intent.getComponent().getClassName());

        TermsAndConditionsPDFViewActivity contract =
                Robolectric.buildActivity(TermsAndConditionsPDFViewActivity.class, intent).setup().get();
        assertEquals("Contributor contract", contract.getSupportActionBar().getTitle());
        assertTrue(contract.findViewById(R.id.pdfView) instanceof PDFView);
    }
}
