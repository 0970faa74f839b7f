/*
 * Fetches the referral state and one page of members. The page is then added after the existing
 * entries, or into a fresh list when the offset is 0. Both activity fields are assigned only after
 * both requests succeed.
 */
package unnamed;

import network.interai.app.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the referral state and the members page from offset (0 replaces the list, more appends). */
public final class VerifyTask implements LoadingTask {
    final MainActivity activity;
    final int offset;

    public VerifyTask(MainActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override public void run() throws Exception {
        JSONObject headers = activity.api.headers();
        JSONObject state = (JSONObject) ApiClient.request("/rest/v1/rpc/interai_referral_state", new JSONObject(),
            headers, "POST");
        JSONArray page = (JSONArray) ApiClient.request("/rest/v1/rpc/interai_referral_members",
            ApiClient.jsonObject("offset", offset), headers, "POST");
        // With 20 entries, offset 20 and a 10-item page, the result has 30 entries. The toString
        // round trip copies the list, so the activity's array is not changed before the final
        // assignment.
        JSONArray entries = offset == 0 ? new JSONArray() : new JSONArray(activity.referralEntries.toString());
        for (int i = 0; i < page.length(); i++) entries.put(page.get(i));
        activity.referralState = state;
        activity.referralEntries = entries;
    }
}
