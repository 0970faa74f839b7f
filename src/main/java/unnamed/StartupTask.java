/*
 * When storage holds a saved session, its JSON is parsed and installed on the api under the api's
 * lock. The state is then loaded through SessionRefreshTask.load and the refresh time is stamped.
 * Bad JSON or a client-side rejection clears the session, while server errors propagate.
 */
package unnamed;

import android.os.SystemClock;

import network.interai.app.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** The first load: restores the saved session (renewed if expired) and loads its state. */
public final class StartupTask implements LoadingTask {
    final MainActivity activity;

    public StartupTask(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override public void run() throws Exception {
        ApiClient api = activity.api;
        String saved = api.storage.get("session");
        // With no saved session there is nothing to restore, and the task ends normally.
        if (saved == null) return;
        try {
            synchronized (api) { api.session = new JSONObject(saved); }
            SessionRefreshTask.load(activity);
            // The periodic refresh counts from this load, as from refreshSession's.
            activity.lastRefreshAt = SystemClock.elapsedRealtime();
        } catch (ApiException | JSONException invalid) {
            // A saved session the server refuses is dropped: the auth form shows.
            if (invalid instanceof ApiException && ((ApiException) invalid).status >= 500) throw invalid;
            // A status of 401 reaches this line and clears the session. A 503 was rethrown above,
            // which leaves the stored session untouched.
            api.setSession(null);
        }
    }
}
