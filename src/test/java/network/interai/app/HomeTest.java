/*
 * Checks the home screen's session, balance, tab and feed behaviour against server state. Sessions
 * are started and the server clock moved over HTTP, then the activity is launched or refreshed by
 * advancing the main looper. tap differs from find: it only considers clickable views, matches
 * text or a content description by translated key alone, and lets a shown dialog's match win.
 * Several tests read the activity's fields directly, such as ticks, sessionRing and dialogs, to
 * see its internal state.
 */
package network.interai.app;

import static network.interai.app.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ApiClient;
import unnamed.LocalStorage;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static final String MAIL = "home@example.com", PASSWORD = "longpassword";
    /**
     * Set by collect and cleared by every tap; a tap with no match fails with a
     * NullPointerException on it.
     */
    static View last;

    @Before public void server() {
        startServer();
    }

    static JSONObject rpc(JSONObject headers, String name) throws Exception {
        return (JSONObject) ApiClient.request("/rest/v1/rpc/" + name, new JSONObject(), headers, "POST");
    }

    /** A user whose first session is over (credited); running: a second one runs. Then launched. */
    static MainActivity afterOneSession(boolean running) throws Exception {
        // The first session is started, then the server clock offset is moved to 14400, after
        // which the first session counts as over. With running set, a second session starts at
        // that later time.
        JSONObject session = confirmedUser(MAIL, PASSWORD);
        JSONObject auth = ApiClient.jsonObject("Authorization", "Bearer " + session.getString("access_token"));
        rpc(auth, "interai_start_session");
        server.clockOffset = 14400;
        if (running) rpc(auth, "interai_start_session");
        new LocalStorage(6, RuntimeEnvironment.getApplication()).put("session", session.toString());
        return launch();
    }

    static void collect(View view, String text) {
        // A TextView is matched only by its text, and any other view by its content description.
        // Visibility is not checked.
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (view.hasOnClickListeners() && shown != null && shown.toString().equals(text)) last = view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }

    /** Clicks the last clickable view showing key: a shown sheet's, else the screen's (the nav bar is last). */
    static void tap(MainActivity activity, String key) {
        last = null;
        collect(activity.getWindow().getDecorView(), activity.strings.translate(key));
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), activity.strings.translate(key));
        last.performClick();
        settle(activity);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test public void homeShowsServerBalanceAndRunningSession() throws Exception {
        MainActivity activity = afterOneSession(true);
        // The balance after one credited session must read 20, and a session just started must
        // have more than 14000 s left.
        assertTrue(text(activity.balanceView).startsWith(activity.formatNumber(20, 1)));
        assertTrue(text(activity.sessionStatusView).startsWith(activity.strings.translate("Time remaining")));
        assertTrue(activity.remainingSessionSeconds() > 14000 && activity.sessionRing.running);
    }

    @Test public void walletListsEntriesAndTabsSwitch() throws Exception {
        MainActivity activity = afterOneSession(false);
        tap(activity, "Cüzdan");
        // The wallet is tab 1; each tap then switches tabs and checks a label that only that tab
        // shows.
        assertEquals(1, activity.selectedTab);
        assertNotNull(find(activity, "Katılım ödülü"));
        assertNotNull(find(activity, "+" + activity.formatNumber(20, 4)));
        tap(activity, "Sohbet");
        assertNotNull(find(activity, "Topluluk sohbeti henüz kullanıma açık değil."));
        tap(activity, "Ekibim");
        assertNotNull(find(activity, activity.referralState.getString("code")));
    }

    @Test public void startSessionFromDialog() throws Exception {
        MainActivity activity = afterOneSession(false);
        // The first tap opens a confirmation dialog, and the second taps that dialog's button,
        // which starts the session and closes it.
        tap(activity, "Oturumu başlat");
        assertEquals(1, activity.dialogs.size());
        tap(activity, "Oturumu başlat");
        assertTrue(activity.dialogs.isEmpty());
        assertFalse(activity.adState.busy);
        // The server's session state must now have a sessionStart, showing the start reached the
        // server and was not only drawn.
        assertFalse(rpc(activity.api.headers(), "interai_session_state").isNull("sessionStart"));
        assertTrue(text(activity.sessionStatusView).startsWith(activity.strings.translate("Time remaining")));
        // No second start while one runs.
        tap(activity, "Oturumu başlat");
        assertTrue(activity.dialogs.isEmpty());
    }

    @Test public void ticksWhileResumedAndRefreshesEveryMinute() throws Exception {
        MainActivity activity = signedIn(MAIL, PASSWORD);
        // The session is started over HTTP, so the activity learns of it only through its periodic
        // refresh.
        rpc(activity.api.headers(), "interai_start_session");
        int ticks = activity.ticks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // About one a second (each tick's drawing moves the test clock a little).
        assertTrue(activity.ticks - ticks >= 4);
        // After a minute the refresh has fetched the running session, so time remains. Pausing
        // then stops the ticks entirely.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        settle(activity);
        assertTrue(activity.remainingSessionSeconds() > 0);
        controller.pause();
        ticks = activity.ticks;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ticks, activity.ticks);
    }

    @Test public void refreshKeepsTheScrollUntilTheSessionEnds() throws Exception {
        MainActivity activity = afterOneSession(true);
        ScrollView scroll = (ScrollView) activity.tabContent.getParent();
        // A minute's refresh during a running session must keep the same ScrollView and its 300 px
        // offset.
        scroll.scrollTo(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        settle(activity);
        assertSame(scroll, activity.tabContent.getParent());
        assertEquals(300, scroll.getScrollY());
        // With another 14400 s on the server clock the session ends, and the next refresh turns
        // the ring back into the start button.
        server.clockOffset += 14400;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        settle(activity);
        assertEquals(activity.strings.translate("Oturumu başlat"), activity.sessionRing.getContentDescription().toString());
    }

    @Test public void figuresOfAKnownState() throws Exception {
        MainActivity activity = signedIn(MAIL, PASSWORD);
        // With now at 10000 s, 3600 s of the 14400 s session have passed. That gives progress 0.25
        // and 10800 s, or 03:00:00, left. The 1000 s counted for the bonus run from serverTime
        // 9000 to now, still before bonusValidUntil. The 6.5 is the 5 earned points plus the 1
        // bonus point plus the 0.5 referral bonus.
        activity.baseSessionSeconds = 10000;
        activity.sessionStartedAt = SystemClock.elapsedRealtime();
        activity.sessionState = new JSONObject("{balance: 10, sessionStart: 6400, sessionReward: 20, serverTime: 9000,"
            + " bonusHourlyRate: 3.6, bonusValidUntil: 10001, sessionReferralBonus: 0.5}");
        activity.renderRoot();
        // 10 + 3600 s of 14400 s × 20 + 1000 s × 3.6 / h
        assertEquals(activity.formatNumber(16, 4) + " " + activity.strings.translate("PUAN"), text(activity.balanceView));
        assertEquals(activity.strings.translate("This session") + " +" + activity.formatNumber(6.5, 3),
            text(activity.sessionBonusView));
        assertEquals(activity.strings.translate("Time remaining") + " 03:00:00", text(activity.sessionStatusView));
        assertEquals(0.25, activity.sessionRing.progress, 1e-4);
        // 3.6 × 4 h of a 20-point session
        assertNotNull(find(activity, "72%"));
    }

    @Test public void communityFeedAndLinks() throws Exception {
        server.community.put(new JSONObject("{id: '2', text: 'Second post'}"));
        MainActivity activity = signedIn(MAIL, PASSWORD);
        // One post is already present on the server, so adding one makes two feed rows.
        assertEquals(2, activity.communityList.getChildCount());
        tap(activity, "Example App · X. Second post");
        assertEquals("https://x.com/example_app/status/2", shadowOf(activity).getNextStartedActivity().getDataString());
        // With activity checking on, starting a link that no activity resolves fails. The app then
        // shows the link in an alert instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity, "@example_app");
        assertEquals("https://x.com/example_account", alert());
    }

    @Test public void updateOfferedWhenNewerAtMostEverySixHours() {
        MainActivity activity = launch();
        // No update alert appears on the first resume: a check already happened at launch, within
        // the six-hour window.
        server.latestCode = 6;
        server.latestName = "6";
        controller.pause().resume();
        settle(activity);
        assertNull(alert());
        // 21,700,000 ms is 100,000 ms past six hours (21,600,000 ms), so the next resume checks
        // again and offers version 6.
        activity.getSharedPreferences("apk.updates", Context.MODE_PRIVATE).edit()
            .putLong("checked", System.currentTimeMillis() - 21_700_000L).apply();
        controller.pause().resume();
        settle(activity);
        assertEquals(activity.strings.translate("update.message") + " 6", alert());
        // The positive button opens the download link for the newer version.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://app.example/downloads/interai-6.apk",
            shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
