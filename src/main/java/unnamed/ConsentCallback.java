/*
 * Ends a consent flow by its kind. Kind 1 posts a start-session request and then refreshes the
 * session, all inside the activity's loading wrapper. Any other kind returns at once.
 */
package unnamed;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/**
 * The end of a consent flow: kind 1, the start-session flow, starts a session on the server and
 * loads the new state; kind 0, the consent form, needs nothing more.
 */
public final class ConsentCallback implements Runnable {
    private final MainActivity activity;
    private final int kind;

    public ConsentCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override public void run() {
        if (kind != 1) return;
        activity.runWithLoading(() -> {
            // The refresh runs only after this request returns, since both run in order in one
            // task. An exception from the request skips the refresh.
            ApiClient.request("/rest/v1/rpc/interai_start_session", new JSONObject(), activity.api.headers(), "POST");
            new SessionRefreshTask(activity, true).run();
        }, new ActionListener(activity, 0), true);
    }
}
