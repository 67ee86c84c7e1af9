/*
 * Collects a contributor's sign-up details, checks them field by field and posts them to the
 * registration endpoint through the Retrofit service. On creation it starts loading the country
 * list, and choosing a country loads that country's states; both choices are kept in
 * selectedCountryCode and selectedStateCode. The Register button runs the validators in a fixed
 * order. Each validator copies its trimmed field text into a member, and only when all of them
 * pass are those members sent. A successful reply shows a dialog that leads to the login screen,
 * while an error body is parsed to mark the username, email or mobile field.
 */
package com.sollevan.contributor.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sollevan.contributor.R;
import com.sollevan.contributor.adapter.CountryAdapter;
import com.sollevan.contributor.model.Country.Country;
import com.sollevan.contributor.model.Country.Country_;
import com.sollevan.contributor.model.Registration.Registration;
import com.sollevan.contributor.model.State.State;
import com.sollevan.contributor.model.State.State_;
import com.sollevan.contributor.network.SollevanContributorClient;
import com.sollevan.contributor.network.SollevanContributorService;
import com.sollevan.contributor.utils.Tools;
import com.xwray.passwordview.PasswordView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity {

    private AppCompatSpinner spinnerCountry;
    private AppCompatSpinner spinnerState;
    private SollevanContributorService sollevanContributorService;
    /**
     * Replaced by the server's list once countries load; spinner positions index straight into it,
     * so it must stay in step with the country adapter.
     */
    private List<Country_> country_list;
    /**
     * Replaced on each state reply; the state listener turns a spinner position back into a code
     * by indexing this list.
     */
    private List<State_> state_list;
    private TextView btnLogIn;
    private TextView tvContributorContract;
    private Button btnRegister;
    private EditText etFullName;
    private EditText etUserName;
    private EditText etMobile;
    private EditText etEmail;
    private PasswordView etPassword;
    private PasswordView etRePassword;
    /**
     * Updated on each country selection and empty until the first one arrives.
     */
    private String selectedCountryCode = "";
    /**
     * Code of the last chosen state; 0 until a state has been selected.
     */
    private int selectedStateCode = 0;
    /**
     * These trimmed values are written by the validators and read by getRegistrationProcess, so
     * they only hold current text after the validators have run.
     */
    private String fullName = "";
    private String userName = "";
    private String mobile = "";
    private String email = "";
    private String password = "";
    private String rePassword = "";
    /**
     * Error text for each input is set and cleared on these wrappers, not on the EditTexts
     * themselves.
     */
    private TextInputLayout tip_full_name;
    private TextInputLayout tip_user_name;
    private TextInputLayout tip_mobile;
    private TextInputLayout tip_email;
    private TextInputLayout tip_password;
    private TextInputLayout tip_re_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        Tools.setSystemBarColor(this, android.R.color.white);
        Tools.setSystemBarLight(this);

        // Service used for the country and state lookups.
        sollevanContributorService = SollevanContributorClient.getClient().create(SollevanContributorService.class);
        country_list = new ArrayList<>();
        state_list = new ArrayList<>();

        spinnerCountry = findViewById(R.id.spn_country);
        spinnerState = findViewById(R.id.spn_state);

        btnLogIn = findViewById(R.id.btnLogIn);
        tvContributorContract = findViewById(R.id.tvContributorContract);
        btnRegister = findViewById(R.id.btnRegister);
        etFullName = findViewById(R.id.etFullName);
        etUserName = findViewById(R.id.etUserName);
        etMobile = findViewById(R.id.etMobile);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        etRePassword = findViewById(R.id.etRePassword);

        tip_full_name = findViewById(R.id.tip_full_name);
        tip_user_name = findViewById(R.id.tip_user_name);
        tip_mobile = findViewById(R.id.tip_mobile);
        tip_email = findViewById(R.id.tip_email);
        tip_password = findViewById(R.id.tip_password);
        tip_re_password = findViewById(R.id.tip_re_password);

        // Started before the listeners are attached; the spinners stay empty until the reply
        // arrives.
        getCountry();

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The && chain stops at the first failure, so only that field gets a fresh error
                // and later fields keep whatever error they showed before. The order also matters
                // because validateRePassword compares against the password member that
                // validatePassword sets just before it.
                if (validateFullName() && validateUserName() && validateMobile() && validateEmail() && validatePassword() && validateRePassword())
                    getRegistrationProcess(fullName, userName, mobile, email, password, rePassword);
            }
        });

        btnLogIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here takes sign-up off the back stack, so pressing Back on the login
                // screen does not return to this form.
                Intent intent = new Intent(SignUpActivity.this, LogInActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tvContributorContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No finish here, so pressing Back returns to the form with its input still in
                // place.
                Intent intent = new Intent(SignUpActivity.this, TermsAndConditionsPDFViewActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Any non-blank name passes; for example "  Ann " is stored as "Ann".
     */
    private boolean validateFullName() {
        fullName = etFullName.getText().toString().trim();
        if (fullName.isEmpty()) {
            tip_full_name.setError("Full name required.");
            return false;
        } else {
            tip_full_name.setError(null);
        }
        return true;
    }

    private boolean validateUserName() {
        userName = etUserName.getText().toString().trim();
        if (userName.isEmpty()) {
            tip_user_name.setError("User name required.");
            return false;
        } else {
            tip_user_name.setError(null);
        }
        return true;
    }

    /**
     * Only checks that the text is not blank. The number's format is judged by the server, whose
     * error reply can flag the field later.
     */
    private boolean validateMobile() {
        mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            tip_mobile.setError("Mobile number required.");
            return false;
        } else {
            tip_mobile.setError(null);
        }
        return true;
    }

    private boolean validateEmail() {
        email = etEmail.getText().toString().trim();
        if (email.isEmpty()) {
            tip_email.setError("Email required.");
            return false;
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tip_email.setError("Please enter a valid email address");
                return false;
            } else {
                tip_email.setError(null);
            }
        }
        return true;
    }

    private boolean validatePassword() {
        // Trimmed before checking, so surrounding spaces are neither counted nor sent.
        password = etPassword.getText().toString().trim();
        if (password.isEmpty()) {
            tip_password.setError("Password required.");
            return false;
        } else {
            // Length is counted after trimming: "abc12" (5) fails and "abc123" (6) passes.
            if (password.length() < 6) {
                tip_password.setError("Password must be at least 6 characters.");
                return false;
            } else {
                tip_password.setError(null);
            }
        }
        return true;
    }

    private boolean validateRePassword() {
        rePassword = etRePassword.getText().toString().trim();
        if (rePassword.isEmpty()) {
            tip_re_password.setError("Confirm password.");
            return false;
        } else {
            // Compared with the trimmed password member, so "pass12 " and "pass12" match.
            if (!password.equals(rePassword)) {
                tip_re_password.setError("Password did not match.");
                return false;
            } else {
                tip_re_password.setError(null);
            }
        }
        return true;
    }

    /**
     * The parameters shadow the members of the same names; the caller passes the members the
     * validators have just filled.
     */
    private void getRegistrationProcess(String fullName, String userName, String mobile, String email, String password, String rePassword) {
        // Builds its own service from the shared client instead of using the member created in
        // onCreate.
        SollevanContributorService service = SollevanContributorClient.getClient().create(SollevanContributorService.class);
        // The account role is sent as the fixed value "seller" for every sign-up.
        Call<Registration> call = service.getContributorRegistration(fullName, userName, mobile, email,
                password, rePassword, "seller");
        call.enqueue(new Callback<Registration>() {
            @Override
            public void onResponse(Call<Registration> call, Response<Registration> response) {
                Log.e("registration_response", "________" + response.toString());

                // Any 2xx status counts as success, and the body is not read.
                if (response.isSuccessful()) {
                    Log.e("reg_response_true", "________" + response);
                    showSuccessfullyRegDialog();
                } else {
                    Gson gson = new GsonBuilder().create();
                    try {
                        // The error JSON is mapped onto the same Registration type, whose errors
                        // object holds a list of messages per field. Reading errorBody() can throw
                        // IOException, which is caught below.
                        Registration registration = gson.fromJson(response.errorBody().string(), Registration.class);
                        // Gson returns null for an empty body. That case, and a body without an
                        // errors object, fall through to the generic toast.
                        if (registration != null && registration.getErrors() != null) {
                            String tempUserName = "";
                            String tempEmail = "";
                            String tempMobile = "";

                            // Only the first message of each list is used; a missing or empty list
                            // leaves the value as an empty string.
                            if (registration.getErrors().getUserName() != null && !registration.getErrors().getUserName().isEmpty()) {
                                tempUserName = registration.getErrors().getUserName().get(0);
                            }

                            if (registration.getErrors().getEmail() != null && !registration.getErrors().getEmail().isEmpty()) {
                                tempEmail = registration.getErrors().getEmail().get(0);
                            }

                            if (registration.getErrors().getMobile() != null && !registration.getErrors().getMobile().isEmpty()) {
                                tempMobile = registration.getErrors().getMobile().get(0);
                            }

                            Log.e("userExist", "____" + tempUserName);
                            Log.e("emailExist", "____" + tempEmail);
                            Log.e("invalidMobile", "____" + tempMobile);

                            // A field is marked only when its first message equals the known
                            // resource text, ignoring case. Any other message, or none, clears
                            // that field's error, so an unrecognised username message leaves the
                            // field without an error.
                            if (tempUserName != null && tempUserName.equalsIgnoreCase(getString(R.string.key_user_exist))) {
                                tip_user_name.setError(getString(R.string.key_user_exist));
                            } else {
                                tip_user_name.setError(null);
                            }

                            if (tempEmail != null && tempEmail.equalsIgnoreCase(getString(R.string.key_email_exist))) {
                                tip_email.setError(getString(R.string.key_email_exist));
                            } else {
                                tip_email.setError(null);
                            }

                            if (tempMobile != null && tempMobile.equalsIgnoreCase(getString(R.string.key_invalid_mobile))) {
                                tip_mobile.setError(getString(R.string.key_invalid_mobile));
                            } else {
                                tip_mobile.setError(null);
                            }

                        } else {
                            // Reached when the error body has no usable errors object, so nothing
                            // can be tied to a field.
                            Toast.makeText(getApplicationContext(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonParseException e) {
                        Log.e("catch=getContributorRegistration", "________" + e.toString());
                        Toast.makeText(getApplicationContext(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Log.e("catch=getContributorRegistration", "________" + e.toString());
                        Toast.makeText(getApplicationContext(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }


            @Override
            public void onFailure(Call<Registration> call, Throwable t) {
                Log.e("TAG", "=======onFailure: " + t.toString());
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Not cancelable, so the only way out is the button, which opens login and finishes this
     * screen.
     */
    private void showSuccessfullyRegDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SignUpActivity.this);
        builder.setTitle(R.string.reg_successful);
        builder.setMessage(R.string.login_as_contributor);

        builder.setPositiveButton(R.string.log_in_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SignUpActivity.this, LogInActivity.class);
                startActivity(intent);
                finish();
            }
        });

        builder.setCancelable(false);

        builder.show();
    }

//------------------------------------------ call web api -------------------------------------------------

    private void getCountry() {
        Call<Country> call = sollevanContributorService.getCountry();
        call.enqueue(new Callback<Country>() {
            @Override
            public void onResponse(Call<Country> call, Response<Country> response) {
                Log.e("getCountry_response", "____" + response);

                if (response.isSuccessful()) {
                    // isSuccessful already covers every 2xx status; this narrows it to 200, so for
                    // example a 204 shows the error toast.
                    if (response.code() == 200) {
                        Country country = response.body();
                        // With a null body no adapter or listener is set, and the country spinner
                        // stays empty.
                        if (country != null) {
                            // The list is replaced, not merged, and the listener below reads it by
                            // the selected position.
                            country_list = country.getData().getCountries();
                            CountryAdapter countryAdapter = new CountryAdapter(SignUpActivity.this, R.layout.country_item, R.id.countrySpinnerText, country_list);
                            spinnerCountry.setAdapter(countryAdapter);
                            // A Spinner also reports its initial selection once an adapter is set,
                            // so the first country's states are requested without any user action.
                            spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Each selection starts a fresh state request for that
                                    // country's code before the code is recorded.
                                    getState(country_list.get(i).getCode());
                                    selectedCountryCode = country_list.get(i).getCode();

                                    Log.e("selectedCountryCode", "____" + selectedCountryCode);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }

                    } else {
                        Toast.makeText(SignUpActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SignUpActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Country> call, Throwable t) {
                Log.e("TAG", "=======onFailure: " + t.toString());
                t.printStackTrace();
            }
        });
    }

    /**
     * Fills the state spinner with names for one country. Positions in the spinner match positions
     * in state_list, which is how a selection is turned back into a numeric code.
     */
    private void getState(String countryCode) {
        Call<State> call = sollevanContributorService.getState(countryCode);
        call.enqueue(new Callback<State>() {
            @Override
            public void onResponse(Call<State> call, Response<State> response) {
                Log.e("getState_response", "____" + response);

                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        State state = response.body();
                        // Built from names only, because the plain ArrayAdapter shows strings. For
                        // example, states [{name A, code 5}] give ["A"], and choosing it sets
                        // selectedStateCode to 5.
                        List<String> state_spinner_list = new ArrayList<>();
                        if (state != null) {
                            state_list = state.getData().getStates();
                            for (int i = 0; i < state_list.size(); i++) {
                                state_spinner_list.add(state_list.get(i).getName());
                            }

                            ArrayAdapter<String> arrayAdapter;
                            arrayAdapter = new ArrayAdapter<String>(SignUpActivity.this, R.layout.state_item, R.id.stateSpinnerText, state_spinner_list);
                            spinnerState.setAdapter(arrayAdapter);
                            spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    selectedStateCode = state_list.get(i).getCode();
                                    Log.e("selectedStateCode", "____" + selectedStateCode);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        } else {
                            // A one-item blank list replaces the previous country's states so they
                            // are no longer shown. No listener is attached for this case.
                            state_spinner_list.add("");
                            ArrayAdapter<String> arrayAdapter;
                            arrayAdapter = new ArrayAdapter<String>(SignUpActivity.this, R.layout.state_item, R.id.stateSpinnerText, state_spinner_list);
                            spinnerState.setAdapter(arrayAdapter);
                        }

                    } else {
                        Toast.makeText(SignUpActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SignUpActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<State> call, Throwable t) {
                Log.e("TAG", "=======onFailure: " + t.toString());
                t.printStackTrace();
            }
        });
    }
}
