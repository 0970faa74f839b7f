/*
 * Handles the log-out confirmation. It closes the open sheets, then in the background unregisters
 * the push device and calls the logout endpoint. Only after that does it drop the session and
 * reset the cached session, referral state and entries. ActionListener kind 8 runs once the work
 * completes.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import network.interai.app.MainActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** The log-out dialog button: unregisters the push device, logs out, clears the session. */
public final class LogoutListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    public LogoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // The open sheets (the profile) belong to the signed-in user.
        for (Dialog sheet : new ArrayList<>(activity.dialogs)) sheet.dismiss();
        activity.runWithLoading(() -> {
            ApiClient api = activity.api;
            try {
                AppUtils.unregisterDevice(api);
                ApiClient.request("/auth/v1/logout", null, api.headers(), "POST");
            } catch (ApiException refused) {
                // A session the server no longer knows is signed out already.
                if (refused.status >= 500) throw refused;
            }
            api.setSession(null);
            activity.sessionState = new JSONObject();
            activity.referralState = new JSONObject();
            activity.referralEntries = new JSONArray();
        }, new ActionListener(activity, 8), true);
    }
}
