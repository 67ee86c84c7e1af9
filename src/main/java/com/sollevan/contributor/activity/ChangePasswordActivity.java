/*
 * Lets a signed-in user change their password and, on success, signs them out and sends them back
 * to the login screen. A button click runs the three validators in order; they copy the trimmed
 * field text into the password fields and show errors on the input layouts. Only when all three
 * pass does changePassword send the request through a service built in onCreate with the stored
 * access token. The response callback then ends in the sign-out dialog, an old-password error on
 * the field, or a generic toast.
 */
package com.sollevan.contributor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sollevan.contributor.R;
import com.sollevan.contributor.model.AccessToken;
import com.sollevan.contributor.model.BlankResponse.BlankResponse;
import com.sollevan.contributor.network.SollevanContributorService;
import com.sollevan.contributor.network.ServiceGenerator;
import com.sollevan.contributor.network.interceptors.AuthorizedNetworkInterceptor;
import com.sollevan.contributor.prefs.SollevanContributorPrefs;
import com.sollevan.contributor.utils.Tools;
import com.xwray.passwordview.PasswordView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Built once in onCreate with the token read at that moment, so every request from this screen
     * uses that same token.
     */
    private SollevanContributorService sollevanContributorService;
    private AccessToken token;
    private PasswordView etPassword;
    private PasswordView etNewPassword;
    private PasswordView etNewPasswordConfirmation;
    private TextInputLayout tip_password, tip_new_password, tip_new_password_confirmation;
    /**
     * The three value fields are filled by the validators, not by the text fields directly, and
     * hold the trimmed text from the last click.
     */
    private String password = "";
    private String newPassword = "";
    private String newPasswordConfirmation = "";
    private Button btnChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initToolbar();
        initViews();
        // Read before the service is built because the interceptor is given this token in its
        // constructor.
        token = SollevanContributorPrefs.getAccessToken(this);
        sollevanContributorService = ServiceGenerator.createService(SollevanContributorService.class,
                "https://api.photo-service.example/", new AuthorizedNetworkInterceptor(token));
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Non-null here only because setSupportActionBar ran on the line above.
        getSupportActionBar().setTitle("Change password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    private void initViews() {
        etPassword = findViewById(R.id.etPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        etNewPasswordConfirmation = findViewById(R.id.etNewPasswordConfirmation);

        tip_password = findViewById(R.id.tip_password);
        tip_new_password = findViewById(R.id.tip_new_password);
        tip_new_password_confirmation = findViewById(R.id.tip_new_password_confirmation);

        btnChangePassword = findViewById(R.id.btnChangePassword);

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && stops at the first check that fails, so only that field's error is
                // updated, later fields are not read, and validateNewPassword always runs before
                // the confirmation check that compares against newPassword.
                if (validatePassword() &&
                        validateNewPassword() &&
                        validateNewPasswordConfirmation()) {
                    changePassword(password, newPassword, newPasswordConfirmation);
                }
            }
        });
    }

    /**
     * Trims first, so "  abc  " becomes "abc" with length 3 and fails the six-character rule.
     * Setting the error to null on success clears a message left from an earlier click.
     */
    private boolean validatePassword() {
        password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            tip_password.setError("Old password required.");
            return false;
        } else if (password.length() < 6) {
            tip_password.setError("Password must be at least 6 characters.");
            return false;
        } else {
            tip_password.setError(null);
        }
        return true;
    }

    /**
     * Same rules as the old password: non-empty after trimming and at least six characters, for
     * example "secret" passes at exactly six.
     */
    private boolean validateNewPassword() {
        newPassword = etNewPassword.getText().toString().trim();
        if (newPassword.isEmpty()) {
            tip_new_password.setError("New password required.");
            return false;
        } else if (newPassword.length() < 6) {
            tip_new_password.setError("Password must be at least 6 characters.");
            return false;
        } else {
            tip_new_password.setError(null);
        }
        return true;
    }

    /**
     * Needs no length check of its own: it must equal newPassword, which already passed the
     * six-character rule. The match is exact and case-sensitive on the trimmed text, so "Secret1"
     * against "secret1" fails.
     */
    private boolean validateNewPasswordConfirmation() {
        newPasswordConfirmation = etNewPasswordConfirmation.getText().toString().trim();
        if (newPasswordConfirmation.isEmpty()) {
            tip_new_password_confirmation.setError("Confirm new password.");
            return false;
        } else if (!newPassword.equals(newPasswordConfirmation)) {
            tip_new_password_confirmation.setError("New password did not match.");
            return false;
        } else {
            tip_new_password_confirmation.setError(null);
        }
        return true;
    }

    /**
     * The request is asynchronous and the callbacks run on the main thread. A 2xx reply with
     * success true ends in sign-out and the dialog. A 2xx reply with success false or with no body
     * shows a generic toast.
     */
    private void changePassword(String password, String newPassword, String newPasswordConfirmation) {
        Call<BlankResponse> call = sollevanContributorService.changePassword(password,
                newPassword, newPasswordConfirmation);
        call.enqueue(new Callback<BlankResponse>() {
            @Override
            public void onResponse(Call<BlankResponse> call, Response<BlankResponse> response) {
                // True only for HTTP codes from 200 to 299; every other code goes to the
                // error-body branch.
                if (response.isSuccessful()) {
                    BlankResponse blankResponse = response.body();
                    if (blankResponse != null) {
                        if (blankResponse.getSuccess()) {
                            // The stored sign-in is cleared before the dialog appears, so the user
                            // is signed out even if the dialog is never answered.
                            SollevanContributorPrefs.signOut(ChangePasswordActivity.this);
                            showChangePasswordDialog();
                        } else {
                            Toast.makeText(ChangePasswordActivity.this,
                                    getString(R.string.key_toast_something_went_wrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ChangePasswordActivity.this,
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply is read as the same response shape, and its message is
                    // compared case-insensitively with a string resource to detect a wrong old
                    // password.
                    Gson gson = new GsonBuilder().create();
                    try {
                        // Reading the error body can throw IOException, and malformed JSON throws
                        // a JsonParseException subclass; both are caught below. An empty body
                        // makes fromJson return null, which leads to the toast in the else branch.
                        BlankResponse responseModel = gson.fromJson(response.errorBody().string(), BlankResponse.class);
                        if (responseModel != null) {
                            if (responseModel.getMessage() != null && responseModel.getMessage().
                                    equalsIgnoreCase(getString(R.string.password_does_not_match_response))) {
                                tip_password.setError(getString(R.string.password_does_not_match));
                            } else {
                                // Any other error message clears an old-password error left by an
                                // earlier attempt before showing the toast.
                                tip_password.setError(null);
                                Toast.makeText(ChangePasswordActivity.this,
                                        getString(R.string.key_toast_something_went_wrong),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.key_toast_something_went_wrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonParseException e) {
                        Log.e("catch=changePassword",
                                "________" + e.toString());
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Log.e("catch=changePassword",
                                "________" + e.toString());
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BlankResponse> call, Throwable t) {
                Log.e("TAG", "=======onFailure: " + t.toString()
                );
                t.printStackTrace();
                Toast.makeText(ChangePasswordActivity.this,
                        getString(R.string.key_toast_something_went_wrong),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog is the only way out after a successful change, since it cannot be cancelled and
     * its button leads to the login screen.
     */
    private void showChangePasswordDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.change_password_title);

        // Setting Dialog Message
        alertDialog.setMessage(R.string.change_password_des);

        // Back to the login screen after the password change
        alertDialog.setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ChangePasswordActivity.this,
                                LogInActivity.class);
                        startActivity(intent);
                        // Closes this activity together with the ones below it in the task, so
                        // Back from the login screen does not return to screens that belonged to
                        // the signed-out user.
                        finishAffinity();
                    }
                });

        // Blocks Back and outside taps, so the user must press the button to leave.
        alertDialog.setCancelable(false);
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen. Any other item only shows its title in a
        // toast, and the superclass still gets the event afterwards.
        if (id == android.R.id.home) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), item.getTitle(), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }
}
