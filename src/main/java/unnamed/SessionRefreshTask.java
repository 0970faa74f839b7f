/*
 * Two server procedures return the session state and the referral state. load stores both on the
 * activity, restarts the session clock and schedules a reminder while time remains. It also
 * registers a push token when the stored binding differs from the user id. load is static so
 * StartupTask can share it; run only delegates to it.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/** Loads the session and referral state of the signed-in user into the activity; every sign-in ends here. */
public final class SessionRefreshTask implements LoadingTask {
    final MainActivity activity;

    public SessionRefreshTask(MainActivity activity, boolean showErrors) {
        this.activity = activity;
    }

    @Override public void run() throws Exception {
        load(activity);
    }

    /** The session clock restarts at the answer's serverTime (see MainActivity.elapsedSeconds). */
    static void load(MainActivity activity) throws Exception {
        // Both requests reuse these headers with an empty body. A failure in either throws before
        // any activity field is assigned, because every assignment comes after both calls.
        JSONObject headers = activity.api.headers();
        JSONObject state = (JSONObject) ApiClient.request("/rest/v1/rpc/interai_session_state", new JSONObject(),
            headers, "POST");
        activity.referralState = (JSONObject) ApiClient.request("/rest/v1/rpc/interai_referral_state",
            new JSONObject(), headers, "POST");
        activity.baseSessionSeconds = state.optDouble("serverTime");
        activity.sessionStartedAt = SystemClock.elapsedRealtime();
        activity.sessionState = state;
        if (activity.remainingSessionSeconds() > 0) ReminderReceiver.schedule(activity);
        // A signed-in user's device gets its push token registered once (again after a log-out).
        ApiClient api = activity.api;
        if (!api.getId().equals(api.storage.get("push.binding"))) {
            // A failure to get the token or to register it is only logged, so a push problem never
            // fails the load.
            try {
                AppUtils.registerDevice(api, (String) FirebaseMessaging.getInstance().getToken().get());
            } catch (Exception error) {
                Log.w("ExampleApp", "Push registration failed", error);
            }
        }
    }
}
