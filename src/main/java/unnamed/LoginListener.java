/*
 * Checks the auth form, then starts the request that matches activity.authMode through
 * runWithLoading, with an ActionListener to run when it finishes. Mode 2 needs only the address
 * and sends the recovery e-mail. Mode 1 registers with a code challenge and an optional referral
 * code. Any other mode signs in with the password and then loads the session.
 */
package unnamed;

import android.widget.EditText;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/** The auth form's submit: sign in (authMode 0), sign up (1) or send the recovery e-mail (2). */
public final class LoginListener implements Runnable {
    final MainActivity activity;
    final EditText email, password, referralCode, passwordRepeat;

    public LoginListener(MainActivity activity, EditText email, EditText password, EditText referralCode,
        EditText passwordRepeat) {
        this.activity = activity;
        this.email = email;
        this.password = password;
        this.referralCode = referralCode;
        this.passwordRepeat = passwordRepeat;
    }

    @Override public void run() {
        MainActivity activity = this.activity;
        // The e-mail and referral code are trimmed, but the password is used exactly as typed,
        // spaces included. These locals are what the lambdas below capture.
        String mail = email.getText().toString().trim(), secret = password.getText().toString(),
            code = referralCode.getText().toString().trim();
        int mode = activity.authMode;
        activity.emailInput = mail;
        // && binds tighter than ||, so an empty e-mail always fails, while an empty password fails
        // only outside mode 2. For example, mode 2 with "a@b" and no password goes on to recovery.
        if (mail.isEmpty() || mode != 2 && secret.isEmpty()) {
            activity.showAlert(activity.strings.translate("E-posta ve şifreni gir."));
        } else if (mode == 1 && !secret.equals(passwordRepeat.getText().toString())) {
            activity.showAlert(activity.strings.translate("Şifreler eşleşmiyor."));
        } else if (mode == 2) {
            activity.runWithLoading(() -> activity.sendRecoveryEmail(mail), new ActionListener(activity, 9), true);
        } else if (mode == 1) {
            activity.runWithLoading(() -> {
                JSONObject body = ApiClient.jsonObject("email", mail, "password", secret, "code_challenge",
                    activity.createCodeChallenge("signup"), "code_challenge_method", "s256");
                // The referral code goes into the nested "data" object only when one was entered.
                if (!code.isEmpty()) body.put("data", ApiClient.jsonObject("referral_code", code));
                ApiClient.request("/auth/v1/signup", body, null, "POST");
                // This is reached only if the signup request returned without throwing, so a
                // failed signup leaves the mode at 1.
                activity.authMode = 3;
            }, new ActionListener(activity, 2), true);
        } else {
            activity.runWithLoading(() -> {
                activity.api.setSession((JSONObject) ApiClient.request("/auth/v1/token?grant_type=password",
                    ApiClient.jsonObject("email", mail, "password", secret), null, "POST"));
                // This runs after setSession, so the session load sees the new token.
                SessionRefreshTask.load(activity);
            }, new ActionListener(activity, 2), true);
        }
    }
}
