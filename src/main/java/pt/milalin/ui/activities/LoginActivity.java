/*
 * Login screen that sends typed credentials to `LoginViewModel` and shows a progress indicator
 * while the request runs. When the result arrives it opens `MainActivity` if the code is 200 and
 * shows an error dialog otherwise. Stored credentials posted by the view model trigger an
 * automatic login. A local "FB-TOKEN" broadcast writes the push token into the view model, where
 * the registration call after login reads it. The receiver registered in `onCreate` is
 * unregistered in `onDestroy`.
 */
package pt.milalin.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import pt.milalin.R;
import pt.milalin.databinding.ActivityLoginBinding;
import pt.milalin.model.ResultAPI;
import pt.milalin.ui.activities.main_activity.MainActivity;

public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding mActivityLoginBinding;
    LoginViewModel loginViewModel;
    /**
     * The token is only copied into the view model; it is sent when `registerFirebaseToken` runs
     * after a login, so a token that arrives later waits for the next login.
     */
    public BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loginViewModel.firebaseToken = intent.getStringExtra("token");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityLoginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        setContentView(mActivityLoginBinding.getRoot());

        mActivityLoginBinding.buttonLogin.setOnClickListener(view -> login());

        // Pressing the keyboard's GO action on the password field runs the same `login()` as the
        // button; returning true consumes the event.
        mActivityLoginBinding.editTextPassword.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                login();
                return true;
            }
            return false;
        });

        loginViewModel.resultLogin.observe(this, new Observer<ResultAPI>() {

            // One builder is created per observer and reused for every failed result.
            AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);

            @Override
            public void onChanged(ResultAPI resultApi) {

                mActivityLoginBinding.progressindicator.setVisibility(View.GONE);
                mActivityLoginBinding.buttonLogin.setEnabled(true);

                // Any other code, including the 404 the view model posts on network failure, shows
                // the error dialog.
                if (resultApi.getResultCode() == 200) {

                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen from the back stack.
                    finish();

                } else {

                    alert.setTitle(getResources().getString(R.string._title_error));
                    alert.setMessage(getResources().getString(R.string.erro_login))
                            .setPositiveButton(getResources().getString(R.string._ok), (dialog, id) -> dialog.dismiss())
                            .create()
                            .show();
                }

            }
        });

        // The view model posts either the stored pair or ("", ""), so a non-empty user name means
        // credentials were saved. Passing empty strings makes `makeLogin` fall back to the stored
        // pair, which also keeps it from saving them again.
        loginViewModel.shouldAutoLogin.observe(this, usernamePwd -> {
            if (!usernamePwd.first.isEmpty()) {
                mActivityLoginBinding.progressindicator.setVisibility(View.VISIBLE);
                loginViewModel.makeLogin("","");
            }
        });

        // `RECEIVER_NOT_EXPORTED` keeps other apps from delivering this broadcast.
        ContextCompat.registerReceiver(this, myReceiver, new IntentFilter("FB-TOKEN"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void login() {

        // The button stays disabled until the result observer enables it again, which blocks
        // repeat submissions.
        mActivityLoginBinding.progressindicator.setVisibility(View.VISIBLE);
        mActivityLoginBinding.buttonLogin.setEnabled(false);

        loginViewModel.makeLogin(mActivityLoginBinding.editTextUser.getEditText().getText().toString(),
                mActivityLoginBinding.editTextPassword.getEditText().getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
        // Dropping the binding releases its view references.
        mActivityLoginBinding = null;
    }
}
