/*
 * Handles the taps of the auth form. Two kinds switch the form's mode and redraw it. The other
 * sends the mailed code to the server and, on success, signs the user in and reloads. The typed
 * e-mail is carried between modes through the activity's emailInput.
 */
package unnamed;

import android.widget.EditText;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/** Auth form actions: 0 sign-in / sign-up switch, 1 check the mailed code, 2 forgot-password form. */
public final class AuthActionListener implements Runnable {
    final MainActivity activity;
    final EditText field;
    final int kind;

    public AuthActionListener(MainActivity activity, EditText field, int kind) {
        this.activity = activity;
        this.field = field;
        this.kind = kind;
    }

    /** Shows the given auth mode, keeping the typed e-mail. */
    public void switchTo(int mode) {
        activity.emailInput = field.getText().toString().trim();
        activity.authMode = mode;
        activity.renderRoot();
    }

    @Override public void run() {
        MainActivity activity = this.activity;
        // Kind 0 toggles modes 0 and 1, and from 2 goes to 0; kind 2 goes from 0 or 1 to 2, and
        // from 2 back to 0.
        if (kind == 0) switchTo(activity.authMode == 0 ? 1 : 0);
        else if (kind == 2) switchTo(activity.authMode == 2 ? 0 : 2);
        else {
            // The e-mail comes from emailInput, saved by switchTo, not from this field, which here
            // holds the code; both are read before the background work starts.
            String email = activity.emailInput, code = field.getText().toString().trim();
            activity.runWithLoading(() -> {
                activity.api.setSession((JSONObject) ApiClient.request("/auth/v1/verify",
                    ApiClient.jsonObject("type", "signup", "email", email, "token", code), null, "POST"));
                // Set on the background thread before the load, so the kind 2 listener redraws
                // with it.
                activity.authMode = 0;
                SessionRefreshTask.load(activity);
            }, new ActionListener(activity, 2), true);
        }
    }
}
