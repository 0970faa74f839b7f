/*
 * Finishes a sign-in or password recovery that arrived as a redirect link. It exchanges the link's
 * code, with the verifier kept in storage, for a session, saves it and loads the user's state. The
 * pending entry is cleared only after the exchange succeeds, so a failed exchange leaves it in
 * place.
 */
package unnamed;

import android.net.Uri;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/** The exampleapp://auth/callback?code=... redirect: PKCE exchange with the saved verifier. */
public final class AuthCallbackTask implements LoadingTask {
    final MainActivity activity;
    final Uri uri;

    public AuthCallbackTask(int kind, MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override public void run() throws Exception {
        try {
            // A redirect that launched the activity replaces the startup load, so it does its work.
            if (activity.firstLoad) new StartupTask(activity, 0).run();
            String code = uri.getQueryParameter("code"), saved = activity.api.storage.get("pending");
            // A link without its verifier (another device, or used already) reads as an expired one.
            if (code == null || saved == null) throw new ApiException("otp_expired", 400, "No pending link");
            JSONObject pending = new JSONObject(saved);
            JSONObject session = (JSONObject) ApiClient.request("/auth/v1/token?grant_type=pkce",
                ApiClient.jsonObject("auth_code", code, "code_verifier", pending.getString("verifier")), null, "POST");
            activity.api.storage.put("pending", null);
            activity.api.setSession(session);
            // Only a pending entry of type recovery marks the password for reset; other link types
            // do not.
            if ("recovery".equals(pending.optString("type"))) activity.passwordReset = true;
            activity.authMode = 0;
            SessionRefreshTask.load(activity);
        } catch (Exception error) {
            // If this task stands in for the startup load, the screen is still waiting, so a kind
            // 2 redraw is posted to the main thread to end the first load before the error goes to
            // the caller.
            if (activity.firstLoad) activity.mainHandler.post(new ActionListener(activity, 2));
            throw error;
        }
    }
}
