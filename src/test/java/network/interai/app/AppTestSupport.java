/*
 * Gives the Robolectric tests one shared server and activity controller, plus the steps they
 * chain: start the server, create confirmed users over HTTP, launch or sign in MainActivity, then
 * find, click and type into views by their shown text. Every action that may start work ends in
 * settle, which alternates between the activity's worker queue and the main looper until the
 * activity's loading flag drops. startServer must run before fromMail or confirmedUser, and launch
 * before open, because those read the static server and controller.
 */
package network.interai.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import standin.AppServer;
import unnamed.ApiClient;
import unnamed.LocalStorage;

/** Shared test helpers: server stand-in, users, driving MainActivity. */
public final class AppTestSupport {
    /**
     * Both fields are static, so each test's startServer and launch replace what the previous call
     * left.
     */
    public static AppServer server;
    public static ActivityController<MainActivity> controller;

    public static AppServer startServer() {
        return server = AppServer.start();
    }

    /** The last match of regex group 1 in the last mail to email (e.g. "code: (\\d{6})", "(exampleapp:\\S+)"). */
    public static String fromMail(String email, String regex) {
        // String.valueOf turns a missing mail into the text "null" rather than failing. Keeping
        // the last match means a mail with two six-digit codes yields the second.
        Matcher matcher = Pattern.compile(regex).matcher(String.valueOf(server.lastMailTo(email)));
        String found = null;
        while (matcher.find()) found = matcher.group(1);
        return found;
    }

    /** Signs up and confirms by the mailed code over HTTP; returns the session JSON. */
    public static JSONObject confirmedUser(String email, String password) throws Exception {
        // The signup response is ignored; the verify call uses the code from the mail that signup
        // produced.
        ApiClient.request("/auth/v1/signup", ApiClient.jsonObject("email", email, "password", password), null, "POST");
        return (JSONObject) ApiClient.request("/auth/v1/verify", ApiClient.jsonObject("type", "signup",
            "email", email, "token", fromMail(email, "code: (\\d{6})")), null, "POST");
    }

    public static MainActivity launch() {
        // setup() runs the activity through create, start and resume before settling.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(controller.get());
        return controller.get();
    }

    /** A confirmed user whose session is saved, then MainActivity started (on home). */
    public static MainActivity signedIn(String email, String password) throws Exception {
        // The session is stored before launch, so the activity that launch creates starts with it
        // already present.
        new LocalStorage(6, RuntimeEnvironment.getApplication())
            .put("session", confirmedUser(email, password).toString());
        return launch();
    }

    /** Delivers a link (e.g. from the outbox) as the activity's new intent. */
    public static void open(MainActivity activity, String link) {
        // The intent goes to the controller's current activity, so the activity passed in should
        // be that one; it is only used for settling.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        settle(activity);
    }

    /** Runs the worker's queue and the main looper until no load is in flight. */
    public static void settle(MainActivity activity) {
        // Each round waits at most 20 s for a no-op task on the worker, then runs every due
        // main-looper message, so results posted back by background work are applied.
        for (int round = 0; round < 100; round++) {
            try {
                activity.worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
            } catch (Exception error) { throw new AssertionError(error); }
            shadowOf(Looper.getMainLooper()).idle();
            // At least two rounds always run, so work queued by the first round's main-thread
            // messages is drained even if loading already reads false.
            if (!activity.loading && round > 0) return;
        }
        throw new AssertionError("still loading");
    }

    /** A shown view whose text, hint or description is text or its translation (dialogs first), or null. */
    public static View find(MainActivity activity, String text) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing()) roots.add(0, dialog.getWindow().getDecorView());
        // Tests can pass either a translation key or source text; a view matches when it shows the
        // raw text or its translation.
        String translated = activity.strings.translate(text);
        for (View root : roots) {
            View found = find(root, text, translated);
            if (found != null) return found;
        }
        return null;
    }

    /** The last match in tree order (a submit button comes after the mode switch). */
    static View find(View view, String text, String translated) {
        // A view that is not VISIBLE hides its whole subtree, even if its children are visible.
        if (view.getVisibility() != View.VISIBLE) return null;
        View found = null;
        // The content description, text and hint are checked on the view itself before its
        // children, so a matching descendant overrides a matching parent.
        for (CharSequence shown : new CharSequence[] { view.getContentDescription(),
            view instanceof TextView ? ((TextView) view).getText() : null,
            view instanceof TextView ? ((TextView) view).getHint() : null })
            if (shown != null && (shown.toString().equals(text) || shown.toString().equals(translated))) found = view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text, translated);
                // Later children override earlier ones, so the last match in depth-first pre-order
                // wins.
                if (inner != null) found = inner;
            }
        return found;
    }

    /** Clicks the view showing text (or its nearest clickable parent) and settles. */
    public static void click(MainActivity activity, String text) {
        View view = find(activity, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) view = (View) view.getParent();
        if (view.hasOnClickListeners()) view.performClick();
        else {
            // An item of a list (e.g. a dialog's items) is picked through its list.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        settle(activity);
    }

    public static void type(MainActivity activity, String hint, String value) {
        TextView field = (TextView) find(activity, hint);
        if (field == null) throw new AssertionError("no field: " + hint);
        // Only the text is set; nothing is settled, so no load starts until a later click.
        field.setText(value);
    }

    /** The message of the latest alert, or null. */
    public static String alert() {
        // String.valueOf makes a null message the text "null"; null is returned only when no alert
        // dialog is recorded.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
            : String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
