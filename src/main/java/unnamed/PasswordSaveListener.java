/*
 * Checks that both password fields match, then in the background sends the new password with the
 * session headers and leaves reset mode.
 */
package unnamed;

import android.widget.EditText;

import network.interai.app.MainActivity;

/** Saves the new password of the reset form and leaves reset mode. */
public final class PasswordSaveListener implements Runnable {
    final MainActivity activity;
    final EditText password, passwordRepeat;

    public PasswordSaveListener(MainActivity activity, EditText password, EditText passwordRepeat, int kind) {
        this.activity = activity;
        this.password = password;
        this.passwordRepeat = passwordRepeat;
    }

    @Override public void run() {
        MainActivity activity = this.activity;
        // The password is taken untrimmed, exactly as typed.
        String secret = password.getText().toString();
        // An empty password is the server's to refuse (weak_password).
        if (!secret.equals(passwordRepeat.getText().toString()))
            activity.showAlert(activity.strings.translate("Şifreler eşleşmiyor."));
        else activity.runWithLoading(() -> {
            ApiClient.request("/auth/v1/user", ApiClient.jsonObject("password", secret), activity.api.headers(), "PUT");
            // This is cleared only after the request returns normally, so a failure keeps the
            // reset form in reset mode.
            activity.passwordReset = false;
        }, new ActionListener(activity, 2), true);
    }
}
