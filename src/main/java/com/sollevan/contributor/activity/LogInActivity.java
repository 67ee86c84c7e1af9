/*
 * Signs a contributor in with a username or email and a password, and saves the returned token and
 * user before opening the main screen. The login button runs both non-empty checks, then
 * contributorLogin sends the raw field text. It then either stores the session and clears the
 * task, or reads the error body to mark both fields. Other links open the sign-up screen, which
 * replaces this one, or a password-reset page in the browser.
 */
package com.sollevan.contributor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sollevan.contributor.R;
import com.sollevan.contributor.model.AccessToken;
import com.sollevan.contributor.model.LoginError.LoginError;
import com.sollevan.contributor.model.OAuthResponse.OAuthResponse;
import com.sollevan.contributor.model.OAuthResponse.User;
import com.sollevan.contributor.network.SollevanContributorClient;
import com.sollevan.contributor.network.SollevanContributorService;
import com.sollevan.contributor.prefs.SollevanContributorPrefs;
import com.sollevan.contributor.utils.Tools;
import com.xwray.passwordview.PasswordView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogInActivity extends AppCompatActivity {

    /**
     * The two layouts show the validation and server errors; the text fields beneath them hold
     * what the user typed.
     */
    private TextInputLayout tip_username_or_email, tip_password;
    EditText etUsernameOrEmail;
    PasswordView etPassword;
    /**
     * Set by the validators to the trimmed text, but the login request reads the text fields again
     * without trimming.
     */
    private String usernameOrEmail = "";
    private String password = "";
    Button btnLogin;
    TextView tvSignUp,tvForgotPassword;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        Tools.setSystemBarColor(this, android.R.color.white);
        Tools.setSystemBarLight(this);
        tip_username_or_email = findViewById(R.id.tip_username_or_email);
        tip_password = findViewById(R.id.tip_password);
        etUsernameOrEmail = findViewById(R.id.etUsernameOrEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        tvSignUp = findViewById(R.id.btnSignUp);
        tvForgotPassword = findViewById(R.id.tvForgotPassword);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit order means an empty username leaves the password field's error
                // untouched. The values sent are the untrimmed field texts, so spaces around a
                // password that passed validation are still sent.
                if (validateEmail() && validatePassword()) {
                    contributorLogin(etUsernameOrEmail.getText().toString(),
                            etPassword.getText().toString());
                }
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() replaces this screen with sign-up rather than stacking it, so Back from
                // sign-up does not return here.
                Intent intent = new Intent(LogInActivity.this, SignUpActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW hands the URL to whatever app handles web links, usually a browser,
                // instead of a screen inside this app.
                Uri uri = Uri.parse("https://contributor.photo-service.example/contributor/password/reset");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Accepts any non-empty trimmed text, with no check of email format, because a username is
     * allowed here too.
     */
    private boolean validateEmail() {
        usernameOrEmail = etUsernameOrEmail.getText().toString().trim();

        if (usernameOrEmail.isEmpty()) {
            tip_username_or_email.setError("Username or email required.");
            return false;
        } else {
            tip_username_or_email.setError(null);
        }
        return true;
    }

    private boolean validatePassword() {
        password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            tip_password.setError("Password required.");
            return false;
        } else {
            tip_password.setError(null);
        }
        return true;
    }

    /**
     * A new service object is created from the client on each login attempt instead of being kept
     * in a field.
     */
    private void contributorLogin(String emailOrUsername, String password) {

        SollevanContributorService sollevanContributorService =
                SollevanContributorClient.getClient().create(SollevanContributorService.class);

        Call<OAuthResponse> call = sollevanContributorService.getContributorLogin(emailOrUsername, password);
        call.enqueue(new Callback<OAuthResponse>() {
            @Override
            public void onResponse(Call<OAuthResponse> call, Response<OAuthResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("login_response", "________" + response);
                    OAuthResponse oAuthResponse = response.body();
                    if (oAuthResponse != null) {
                        // The token type and token value are stored together, so later requests
                        // can build their authorization from both.
                        String accessToken = oAuthResponse.getData().getAccessToken();
                        String tokenType = oAuthResponse.getData().getTokenType();
                        User user = oAuthResponse.getData().getUser();
                        AccessToken token = new AccessToken(tokenType, accessToken);
                        // Both the token and the user are saved before MainActivity starts, so the
                        // next screen can read them from preferences.
                        SollevanContributorPrefs.saveAccessToken(getApplicationContext(), token);
                        SollevanContributorPrefs.saveAuthorizedUser(getApplicationContext(), user);
                        Intent intent = new Intent(LogInActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Clears this screen and everything below it, leaving MainActivity as the
                        // root of the task.
                        finishAffinity();

                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Gson gson = new GsonBuilder().create();
                    // Start as empty strings so that a missing field in the error body simply
                    // fails the comparison below.
                    String emailNotRegistered = "", invalidCredentials = "";
                    try {
                        // An empty error body makes fromJson return null and leads to the toast.
                        // Malformed JSON and read failures are caught below.
                        LoginError loginError = gson.fromJson(response.errorBody().string(),
                                LoginError.class);
                        if (loginError != null) {
                            if (loginError.getErrors() != null && loginError.getErrors().getEmail() != null) {
                                // Only the first message in the email error list is checked.
                                emailNotRegistered = loginError.getErrors().getEmail().get(0);
                            }
                            if (loginError.getMessage() != null) {
                                invalidCredentials = loginError.getMessage();
                            }
                            Log.e("emailNotRegistered", "____" + emailNotRegistered);
                            Log.e("invalidCredentials", "____" + invalidCredentials);

                            // A match in either the email error or the top-level message, compared
                            // case-insensitively with the same resource, marks both fields,
                            // because the server does not say which one is wrong.
                            if ((emailNotRegistered != null &&
                                    emailNotRegistered.equalsIgnoreCase(getString(R.string.key_incorrect_username_or_password))) ||
                                    (invalidCredentials != null &&
                                            invalidCredentials.equalsIgnoreCase(getString(R.string.key_incorrect_username_or_password)))) {
                                tip_username_or_email.setError(getString(R.string.key_incorrect_username_or_password));
                                tip_password.setError(getString(R.string.key_incorrect_username_or_password));
                            } else {
                                // Any other parsed error only clears both field errors and shows
                                // no toast.
                                tip_username_or_email.setError(null);
                                tip_password.setError(null);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.key_toast_something_went_wrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonParseException e) {
                        Log.e("catch=getContributorLogin",
                                "________" + e.toString());
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Log.e("catch=getContributorLogin",
                                "________" + e.toString());
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.key_toast_something_went_wrong),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OAuthResponse> call, Throwable t) {
                // Reached when no HTTP reply arrives or the body cannot be converted; the user
                // sees only the generic toast.
                Log.e("TAG", "=======onFailure: " + t.toString()
                );
                t.printStackTrace();
                Toast.makeText(getApplicationContext(),
                        getString(R.string.key_toast_something_went_wrong),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
