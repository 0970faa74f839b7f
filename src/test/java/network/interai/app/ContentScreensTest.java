/*
 * Checks the content screens a signed-in user reaches: the referral team list and its paging, the
 * white paper's section jump, language switching and its persistence, the support mail link, and
 * the notification permission prompt. Accounts and referral data are prepared over HTTP with
 * ApiClient, and a session is saved to LocalStorage before launch. The screens are then driven
 * through the AppTestSupport helpers.
 */
package network.interai.app;

import static network.interai.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.ApiClient;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr") // a Turkish device: the app starts in Turkish
public class ContentScreensTest {
    static final String PW = "password1";

    @Before public void setUp() { startServer(); }

    /**
     * Calls a named RPC with the session's bearer token; the body may be null, as the
     * referral-state call passes.
     */
    static Object rpc(String name, JSONObject body, JSONObject session) throws Exception {
        return ApiClient.request("/rest/v1/rpc/" + name, body,
            ApiClient.jsonObject("Authorization", "Bearer " + session.getString("access_token")), "POST");
    }

    /**
     * A member's status is taken from the third child of the row holding the view that shows the
     * member's code, so it depends on that row layout.
     */
    static String status(MainActivity activity, String code) {
        ViewGroup row = (ViewGroup) find(activity, code).getParent();
        return ((TextView) row.getChildAt(2)).getText().toString();
    }

    @Test public void teamTabShowsMembersAndMoreLoadsTheNextPage() throws Exception {
        JSONObject lead = confirmedUser("lead@example.org", PW);
        String code = ((JSONObject) rpc("interai_referral_state", null, lead)).getString("code");
        // 21 members sign up with the lead's code in their signup data, but only m0 verifies and
        // then starts a session.
        for (int i = 0; i < 21; i++) ApiClient.request("/auth/v1/signup", ApiClient.jsonObject("email", "m" + i
            + "@example.org", "password", PW, "data", ApiClient.jsonObject("referral_code", code)), null, "POST");
        JSONObject first = (JSONObject) ApiClient.request("/auth/v1/verify", ApiClient.jsonObject("type", "signup",
            "email", "m0@example.org", "token", fromMail("m0@example.org", "(\\d{6})")), null, "POST");
        rpc("interai_start_session", null, first);
        // The first page, read at offset 0, gives the members expected as Aktif and Pasif. The
        // page at offset 20 gives the 21st member, which must stay hidden until more is clicked.
        JSONArray members = (JSONArray) rpc("interai_referral_members", ApiClient.jsonObject("offset", 0), lead);
        String last = ((JSONArray) rpc("interai_referral_members", ApiClient.jsonObject("offset", 20), lead))
            .getJSONObject(0).getString("code");
        new LocalStorage(6, RuntimeEnvironment.getApplication()).put("session", lead.toString());
        MainActivity activity = launch();

        click(activity, "EKİBİN");
        assertNotNull(find(activity, code));
        assertEquals("Aktif", status(activity, members.getJSONObject(0).getString("code")));
        assertEquals("Pasif", status(activity, members.getJSONObject(19).getString("code")));
        assertNull(find(activity, last));
        click(activity, "referral.more");
        // After the next page loads, all 21 entries are held, and the more button is gone because
        // no further page exists.
        assertEquals(21, activity.referralEntries.length());
        assertNotNull(find(activity, last));
        assertNull(find(activity, "referral.more"));
    }

    @Test public void profileWhitePaperJumpsToTheSectionPicked() throws Exception {
        MainActivity activity = signedIn("reader@example.org", PW);
        click(activity, "Menü");
        assertNotNull(find(activity, "reader@example.org"));
        click(activity, "White Paper");
        // The heading is found before the section is picked. Its top must be above 0 and equal the
        // scroll offset, which proves the view actually jumped to it.
        TextView heading = (TextView) find(activity, "Ekip bonusu");
        click(activity, "Belge bölümleri");
        // Picks the fourth item of the section list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ScrollView scroll = (ScrollView) heading.getParent().getParent();
        assertTrue(heading.getTop() > 0);
        assertEquals(heading.getTop(), scroll.getScrollY());
    }

    @Test public void languageSwitchRerendersAndIsKeptAfterRestart() {
        MainActivity activity = launch();
        click(activity, "Dil");
        click(activity, "English");
        assertNotNull(find(activity, "Forgot password"));
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.rootLayout.getLayoutDirection());
        click(activity, "Dil");
        click(activity, "اردو");
        assertNull(find(activity, "English"));
        assertNotNull(find(activity, "پاس ورڈ بھول گئے"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.rootLayout.getLayoutDirection());
        // The activity is destroyed and launched again, so the Urdu choice and its right-to-left
        // layout must come from saved state.
        controller.pause().stop().destroy();
        activity = launch();
        assertEquals("ur", activity.strings.language);
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.rootLayout.getLayoutDirection());
    }

    @Test public void supportSheetMailButtonOpensAMail() throws Exception {
        MainActivity activity = signedIn("help@example.org", PW);
        click(activity, "Bir sorun mu var?");
        // Clicking the address must start a mailto intent with ACTION_SENDTO.
        click(activity, "support@interai.network");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@interai.network", mail.getDataString());
    }

    @Test public void notificationPermissionIsAskedUntilAnswered() {
        String[] permission = { Manifest.permission.POST_NOTIFICATIONS };
        MainActivity activity = launch();
        // The first launch requests the permission with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An empty result answers nothing, so the next launch asks again. An explicit denial stops
        // any further request on later launches.
        activity.onRequestPermissionsResult(1, permission, new int[0]);
        controller.pause().stop().destroy();
        activity = launch();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        activity.onRequestPermissionsResult(1, permission, new int[] { PackageManager.PERMISSION_DENIED });
        controller.pause().stop().destroy();
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }
}
