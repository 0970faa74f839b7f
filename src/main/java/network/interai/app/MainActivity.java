/*
 * Builds and rebuilds the app's whole interface in code. It covers a loading placeholder, the
 * sign-in and password-reset form, a four-tab signed-in screen with a bottom navigation bar, and
 * bottom sheets for the inbox, profile, support, white paper and session start. renderRoot throws
 * away the previous layout and draws everything again from the state fields: sessionState,
 * referralState, referralEntries, selectedTab, authMode and the flags. Background work goes
 * through runWithLoading onto a single worker thread, and the loading flag keeps more than one
 * such job from starting at once. The live balance and session countdown come from a server
 * snapshot advanced with the device's elapsed-realtime clock.
 */
package network.interai.app;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.TabClickListener;
import unnamed.AdState;
import unnamed.AuthActionListener;
import unnamed.PasswordSaveListener;
import unnamed.SessionRingView;
import unnamed.LoginListener;
import unnamed.HeadingCompat;
import unnamed.CustomTypefaceSpan;
import unnamed.RefreshRunnable;
import unnamed.IconView;
import unnamed.RunnableClickListener;
import unnamed.VerifyTask;
import unnamed.CancelListener;
import unnamed.AuthCallbackTask;
import unnamed.LocalStorage;
import unnamed.MultiTask;
import unnamed.LogoutListener;
import unnamed.InsetsCompat;
import unnamed.UrlClickListener;
import unnamed.WhitePaperCallback;
import unnamed.DialogClickListener;
import unnamed.LoadingTask;
import unnamed.DismissListener;
import unnamed.Localizer;
import unnamed.SessionRefreshTask;
import unnamed.ActionListener;
import unnamed.StartupTask;
import unnamed.NetworkTask;
import unnamed.InsetsListener;
import unnamed.MainMenuClickListener;
import unnamed.ApiException;
import unnamed.FontProvider;
import unnamed.ChartView;
import unnamed.ItemClickListener;

public final class MainActivity extends Activity {
    /**
     * Tab index that selectedTab starts at; 0 renders the home content in renderRoot.
     */
    public static final int DEFAULT_TAB = 0;

    /**
     * One background thread, so the tasks handed to execute() run one at a time, in the order they
     * were submitted.
     */
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Handler on the UI thread, used to post refreshTask; onDestroy clears everything queued on
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds every sheet opened by showSheet; each one is added right after show().
     */
    public final ArrayList<Dialog> dialogs = new ArrayList<>();

    public Localizer strings;
    public ApiClient api;
    public FontProvider fonts;
    public LinearLayout rootLayout;
    public LinearLayout tabContent;
    public TextView balanceView;
    public TextView sessionStatusView;
    public TextView sessionBonusView;
    public SessionRingView sessionRing;
    public LinearLayout communityList;
    /**
     * Set by runWithLoading before it hands a task to the worker. While it is true, further
     * runWithLoading calls and refreshSession return without doing anything, and
     * showStartSessionDialog stays closed.
     */
    public boolean loading;
    public AdState adState;
    /**
     * Latest session snapshot read by the balance, ring, history and bonus code. Fields used:
     * serverTime, balance, sessionStart, sessionReward (default 20), bonusValidUntil,
     * bonusHourlyRate, sessionReferralBonus and entries.
     */
    public JSONObject sessionState = new JSONObject();
    /**
     * Referral summary: code, active, total, earned and referrerCode; read by the team tab, the
     * home stats and the profile sheet.
     */
    public JSONObject referralState = new JSONObject();
    /**
     * Referral rows shown on the team tab; each row's code and sessionEnd are read.
     */
    public JSONArray referralEntries = new JSONArray();
    /**
     * While true, renderRoot draws only the loading placeholder and returns before any auth or tab
     * content.
     */
    public boolean firstLoad = true;
    /**
     * When true, renderRoot shows the auth form even for a signed-in user, and showAuthForm draws
     * only the new-password fields.
     */
    public boolean passwordReset;
    /**
     * Which content renderRoot draws: 1, 2 and 3 have headers, and any other value gets the home
     * layout.
     */
    public int selectedTab = DEFAULT_TAB;
    public int ticks = 0;
    public long lastRefreshAt;
    /**
     * Chooses the auth form layout: 0 and 1 show the two-option switch, 2 shows only the email
     * field, 3 shows the code-entry view.
     */
    public int authMode = 0;
    public String authScreen = "signup";
    public String emailInput = "";
    /**
     * elapsedRealtime() in milliseconds, taken when baseSessionSeconds was captured;
     * elapsedSeconds adds the time passed since then to the base.
     */
    public long sessionStartedAt;
    /**
     * Server time in seconds at the sessionStartedAt instant; it is the base of every countdown
     * and accrual sum.
     */
    public double baseSessionSeconds;

    /**
     * Posted by onResume and removed by onPause and onDestroy.
     */
    public final RefreshRunnable refreshTask = new RefreshRunnable(3, this);

    /**
     * Services are created before renderRoot because it reads strings, fonts and api. A failure in
     * any of these constructors ends the activity with an IllegalStateException that wraps the
     * cause.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            strings = new Localizer(this);
            LocalStorage storage = new LocalStorage(6, this);
            ApiClient client = new ApiClient(0);
            client.storage = storage;
            api = client;
            fonts = new FontProvider(this);
            adState = new AdState(this);
        } catch (Exception error) {
            throw new IllegalStateException("Missing shared assets", error);
        }
        // Bar colours match the root background (0xfff4f7fc), so the system bars blend into the
        // page.
        getWindow().setStatusBarColor(0xfff4f7fc);
        getWindow().setNavigationBarColor(0xfff4f7fc);
        int flags = 0;
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR only exists from API 27, so dark navigation icons
        // are asked for there; the light status bar flag is always set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(
            flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // rootLayout must exist before runWithLoading runs, because it appends its progress bar to
        // rootLayout.
        renderRoot();
        // An auth redirect that launches the activity replaces the startup load: runWithLoading
        // drops the startup while the callback loads, and any other link leaves it to run.
        Uri callback = getIntent().getData();
        if (callback != null) {
            handleAuthCallback(callback);
        }
        // Started after the callback check, so when a callback is already loading, the loading
        // flag makes this call return at once.
        runWithLoading(new StartupTask(this, 0), new ActionListener(this, 1), true);
        // The notification permission is asked for once on API 33 and up; the saved flag stops the
        // prompt on later launches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !getSharedPreferences("preferences", MODE_PRIVATE).getBoolean("permission.asked", false)) {
            requestPermissions(new String[] { android.Manifest.permission.POST_NOTIFICATIONS }, 1);
        }
    }

    /**
     * Pending posts, including refreshTask, are dropped. The worker is shut down, so tasks already
     * queued still finish but no new ones are accepted.
     */
    @Override public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        worker.shutdown();
        super.onDestroy();
    }

    /**
     * Handles a later launch into the running activity with either an auth link or an inbox
     * request.
     */
    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, so the getIntent().setData(null) inside handleAuthCallback clears
        // this new intent, not the old one.
        setIntent(intent);
        // Any data URI goes to handleAuthCallback. The inbox opens only when there is no URI, the
        // show_inbox extra is true and the user is signed in.
        if (intent.getData() != null) handleAuthCallback(intent.getData());
        else if (intent.getBooleanExtra("show_inbox", false) && api.isSignedIn()) {
            showInbox();
        }
    }

    /**
     * Stops the periodic refresh while the activity is not in the foreground.
     */
    @Override public final void onPause() {
        mainHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    /**
     * Records that the notification prompt was answered, so onCreate does not ask again.
     */
    @Override public final void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grants) {
        super.onRequestPermissionsResult(requestCode, permissions, grants);
        // Request code 1 matches onCreate. An interrupted request reports empty arrays, and then
        // the flag stays false so the prompt returns on the next launch.
        if (requestCode == 1 && grants.length > 0) {
            getSharedPreferences("preferences", MODE_PRIVATE).edit()
                .putBoolean("permission.asked", true).apply();
        }
    }

    @Override public final void onResume() {
        super.onResume();
        // Removing before posting keeps a single refresh chain, even though onResume can run many
        // times.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
        // The update check is throttled with its own preferences file.
        final SharedPreferences preferences = getSharedPreferences("apk.updates", MODE_PRIVATE);
        // 21,600,000 ms is six hours. If the stored checked time is newer than that, nothing is
        // submitted; 0, the default, always lets the check run.
        if (System.currentTimeMillis() - preferences.getLong("checked", 0)
            < 21_600_000L) return;
        // The preferences are handed to the worker task.
        worker.execute(new MultiTask(0, preferences, this));
    }

    /**
     * Replaces the whole content view on each call. Callers change state fields such as
     * selectedTab or authMode first and then call this to redraw.
     */
    public final void renderRoot() {
        // These references exist only on the home tab. Clearing them makes updateBalanceViews
        // return early on other tabs instead of writing to views that are no longer shown.
        balanceView = null;
        sessionStatusView = null;
        sessionBonusView = null;
        sessionRing = null;
        rootLayout = createColumn();
        rootLayout.setBackgroundColor(0xffF4F7FC);
        // Urdu (language code ur) is the only language that flips the layout right to left.
        rootLayout.setLayoutDirection(strings.language.equals("ur")
            ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        rootLayout.setFitsSystemWindows(false);
        // WindowInsetsController arrived in API 30, so edge-to-edge drawing and the light-bar
        // controller are applied only there; older versions rely on the flags set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            InsetsCompat.setEdgeToEdge(getWindow());
        }
        // Inset handling is attached to the new root each time, because setContentView replaces
        // the previous one.
        rootLayout.setOnApplyWindowInsetsListener(new InsetsListener(0));
        setContentView(rootLayout);
        // Asks for insets again so the listener gets them for the fresh root straight away.
        rootLayout.requestApplyInsets();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                InsetsCompat.setLightBars(insetsController);
            }
        }
        // The placeholder is a single heading with 28 dp padding; no navigation bar is added and
        // updateBalanceViews is not called.
        if (firstLoad) {
            LinearLayout loadingView = createColumn();
            loadingView.setPadding(dp(28), dp(28), dp(28), dp(28));
            TextView label = createTextView(strings.translate("Hesabın açılıyor…"), 20, 0xff17243b, true, 600);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            layoutParams.bottomMargin = dp(14);
            loadingView.addView(label, layoutParams);
            rootLayout.addView(loadingView);
            return;
        }
        // A signed-out user, or a password reset in progress, gets the auth form in place of any
        // tab.
        if (!api.isSignedIn() || passwordReset) {
            showAuthForm();
            return;
        }

        // Tab indices: 0 is home, 1, 2 and 3 have titled headers, and 3 shows only the empty chat
        // state. Any value other than 1, 2 or 3 renders the home content.
        if (selectedTab != 0) {
            // 1, 2 and 3 pick their header text; 3 falls through to the last choice.
            String title = selectedTab == 1 ? "Cüzdan" : selectedTab == 2 ? "Ekibim" : "Sohbet";
            TextView header = createTextView(strings.translate(title), 32, 0xff17243b, true, 700);
            header.setPadding(dp(24), dp(12), dp(24), dp(12));
            rootLayout.addView(header);
        }
        // Only the middle content scrolls; the header above and the navigation bar below stay
        // fixed.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setFillViewport(false);
        tabContent = createColumn();
        // Home uses 16 dp sides and 12 dp top; the other tabs use 24 dp sides and 8 dp top; all
        // use 14 dp at the bottom.
        tabContent.setPadding(dp(selectedTab == 0 ? 16 : 24), dp(selectedTab == 0 ? 12 : 8),
            dp(selectedTab == 0 ? 16 : 24), dp(14));
        scrollView.addView(tabContent);
        // Zero height with weight 1 makes the scroll area take all the space between the header
        // and the navigation bar.
        rootLayout.addView(scrollView, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));

        if (selectedTab == 1) {
            // The history comes from sessionState.entries; a missing or empty array shows the
            // empty state instead.
            JSONArray entries = sessionState.optJSONArray("entries");
            if (entries != null && entries.length() != 0) {
                LinearLayout history = createColumn();
                history.setBackground(roundedBackground(0xffffffff, 16));
                for (int index = 0; index < entries.length(); ++index) {
                    JSONObject entry = entries.optJSONObject(index);
                    // A slot that is not an object is skipped without drawing a row.
                    if (entry == null) continue;
                    LinearLayout row = createRow();
                    row.setPadding(dp(16), dp(13), dp(16), dp(13));
                    FrameLayout badge = new FrameLayout(this);
                    badge.setBackground(roundedBackground(0xffebf1fd, 13));
                    badge.addView(new IconView(0xff4080f0, this, "bolt"),
                        new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.CENTER));
                    row.addView(badge, new LinearLayout.LayoutParams(dp(43), dp(43)));
                    LinearLayout details = createColumn();
                    details.setPadding(dp(12), 0, dp(8), 0);
                    // kind referral gets the referral reward key; otherwise isAd chooses between
                    // the bonus label and the participation label.
                    String kind = entry.optString("kind").equals("referral") ? "referral.reward"
                        : entry.optBoolean("isAd") ? "Bonus" : "Katılım ödülü";
                    addWithBottomMargin(details, createTextView(strings.translate(kind), 15,
                        0xff17243b, false, 500), 4);
                    // Dates are formatted in the app language rather than the device locale,
                    // medium date with short time.
                    DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.SHORT, Locale.forLanguageTag(strings.language));
                    // date is in seconds, possibly fractional; for example 1.5 becomes 1500 ms for
                    // java.util.Date.
                    long millis = (long) (entry.optDouble("date") * 1000.0);
                    addWithBottomMargin(details, createTextView(dateFormat.format(new Date(millis)), 12,
                        0xff68778e, false, 400), 0);
                    addWeighted(row, details);
                    row.addView(createTextView("+" + formatNumber(entry.optDouble("amount"), 4), 17,
                        0xff4080f0, true, 600));
                    history.addView(row);
                    // A divider goes only between rows, so none follows the last index.
                    if (index < entries.length() - 1) {
                        View divider = new View(this);
                        divider.setBackgroundColor(0xffdce4f0);
                        history.addView(divider, new LinearLayout.LayoutParams(MATCH_PARENT, dp(1)));
                    }
                }
                tabContent.addView(history);
            } else addEmptyState(tabContent, "clock", strings.translate("İlk adımın seni bekliyor"),
                strings.translate("Ana sayfadan puan aldığında işlemin burada görünecek."));
        } else if (selectedTab == 2) {
            addSpacedView(tabContent,
                createTextView(strings.translate("Birlikte daha fazlası."), 34, 0xff17243b, true, 700));
            addSpacedView(tabContent, createTextView(strings.translate(
                "Arkadaşlarını davet et, topluluğunu oluştur."), 16, 0xff68778e, false, 400));
            LinearLayout codeCard = createCard();
            addWithBottomMargin(codeCard, createTextView(strings.translate("referral.yourCode"), 14,
                0xff68778e, false, 600), 16);
            // Shows a dash until the referral summary has a code; the code is selectable so it can
            // be copied.
            TextView code = createTextView(referralState.optString("code", "—"), 28,
                0xff17243b, true, 700);
            code.setTextIsSelectable(true);
            addWithBottomMargin(codeCard, code, 16);
            addWithBottomMargin(codeCard, createButton("Davet et", new ActionListener(this, 3), true), 16);
            addWithBottomMargin(codeCard, createTextView(
                strings.translate("referral.shareHint"), 14, 0xff68778e, false, 400), 0);
            addSpacedView(tabContent, codeCard);

            LinearLayout summary = createRow();
            summary.setPadding(dp(20), dp(20), dp(20), dp(20));
            summary.setBackground(roundedBackground(0xffffffff, 20));
            LinearLayout activeColumn = createColumn();
            LinearLayout earnedColumn = createColumn();
            addWithBottomMargin(activeColumn, createTextView(strings.translate("referral.active"), 13,
                0xff68778e, false, 400), 6);
            addWithBottomMargin(activeColumn, createTextView(formatNumber(
                referralState.optInt("active"), 0) + " / " + formatNumber(
                referralState.optInt("total"), 0), 22, 0xff17243b, true, 700), 0);
            TextView earnedLabel = createTextView(strings.translate("referral.earned"), 13,
                0xff68778e, false, 400);
            TextView earnedValue = createTextView(formatNumber(
                referralState.optDouble("earned", 0), 4), 22, 0xff4080f0, true, 700);
            earnedLabel.setGravity(Gravity.END);
            earnedValue.setGravity(Gravity.END);
            addWithBottomMargin(earnedColumn, earnedLabel, 6);
            addWithBottomMargin(earnedColumn, earnedValue, 0);
            addWeighted(summary, activeColumn);
            addWeighted(summary, earnedColumn);
            addSpacedView(tabContent, summary);

            LinearLayout reward = createCard();
            LinearLayout rewardTitle = createRow();
            rewardTitle.addView(new IconView(0xff17243b, this, "team"),
                new LinearLayout.LayoutParams(dp(20), dp(20)));
            TextView rewardHeader = createTextView(strings.translate("referral.bonusTitle"), 18,
                0xff17243b, true, 600);
            rewardHeader.setPadding(dp(8), 0, 0, 0);
            addWeighted(rewardTitle, rewardHeader);
            addWithBottomMargin(reward, rewardTitle, 12);
            addWithBottomMargin(reward, createTextView(strings.translate("referral.rules"),
                15, 0xff68778e, false, 400), 0);
            addSpacedView(tabContent, reward);
            // The invited-by row appears only when referrerCode is present and not JSON null.
            if (!referralState.isNull("referrerCode")) addInfoRow(tabContent, "referral.invitedBy",
                referralState.optString("referrerCode"));

            addWithBottomMargin(tabContent, createTextView(
                strings.translate("referral.members"), 20, 0xff17243b, true, 600), 12);
            // The empty message shows once, above a loop that then has nothing to add.
            if (referralEntries.length() == 0) addWithBottomMargin(tabContent,
                createTextView(strings.translate("referral.empty"), 15, 0xff68778e, false, 400), 0);
            for (int index = 0; index < referralEntries.length(); ++index) {
                JSONObject referral = referralEntries.optJSONObject(index);
                if (referral == null) continue;
                LinearLayout row = createRow();
                row.setPadding(dp(16), dp(16), dp(16), dp(16));
                row.setBackground(roundedBackground(0xffffffff, 16));
                row.addView(new IconView(0xff4080f0, this, "person"),
                    new LinearLayout.LayoutParams(dp(30), dp(30)));
                TextView memberCode = createTextView(referral.optString("code"), 16,
                    0xff17243b, false, 600);
                memberCode.setPadding(dp(14), 0, dp(8), 0);
                addWeighted(row, memberCode);
                // A member counts as active while their sessionEnd is later than the estimated
                // server time; a missing sessionEnd reads as 0, so inactive.
                boolean active = referral.optDouble("sessionEnd", 0) > elapsedSeconds();
                row.addView(createTextView(strings.translate(active ? "referral.active" : "referral.inactive"),
                    13, active ? 0xff147a61 : 0xff68778e, false, 400));
                addWithBottomMargin(tabContent, row, 12);
            }
            // The load-more link appears while fewer rows are loaded than the server total, for
            // example 20 loaded of 35.
            if (referralEntries.length() < referralState.optInt("total")) {
                addWithBottomMargin(tabContent,
                    createLinkButton("referral.more", new ActionListener(this, 4)), 0);
            }
        } else if (selectedTab != 3) {
            // Home tab: brand bar, balance hero, chart panel, stats, quick actions, support row
            // and community posts, in that order.
            LinearLayout topBar = createRow();
            topBar.addView(createBrandMark(48));
            TextView brandText = createBrandTitle(18);
            LinearLayout.LayoutParams brandParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
            brandParams.setMargins(dp(10), 0, dp(10), 0);
            topBar.addView(brandText, brandParams);
            topBar.addView(createIconButton("bell", "Bildirimler", new ActionListener(this, 5)));
            topBar.addView(new Space(this), new LinearLayout.LayoutParams(dp(10), 1));
            topBar.addView(createIconButton("menu", "Menü", new ActionListener(this, 6)));
            addSpacedView(tabContent, topBar);

            LinearLayout hero = createColumn();
            hero.setPadding(dp(20), dp(20), dp(20), dp(20));
            GradientDrawable heroBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[] { 0xffeaf1fe, 0xfff2f6fe, 0xffffffff });
            heroBg.setCornerRadius(dp(27));
            heroBg.setStroke(dp(1), 0xffdce4f0);
            hero.setBackground(heroBg);
            addWithBottomMargin(hero, createLabel("InterAI BAKİYEN", 12, 600, 0xff68778e, 2), 15);
            // Placeholder until updateBalanceViews writes the spanned amount; tabular figures keep
            // the digits from shifting as the value ticks.
            balanceView = createTextView("—", 43, 0xff17243b, true, 700);
            balanceView.setSingleLine(true);
            balanceView.setFontFeatureSettings("tnum");
            addWithBottomMargin(hero, balanceView, 15);

            LinearLayout statusRow = createRow();
            // The prefix marks whether a session is running; the rate text falls back to 20 when
            // sessionReward is missing.
            TextView rate = createTextView((remainingSessionSeconds() > 0 ? "ϟ  " : "Ⅱ  ")
                + formatPoints(sessionState.optDouble("sessionReward", 20)) + " "
                + strings.translate("session.unit"), 12, 0xff147a61, false, 600);
            rate.setPadding(dp(10), dp(5), dp(10), dp(5));
            rate.setBackground(roundedBackground(0xffdff0eb, 30));
            sessionStatusView = createTextView("", 12, 0xff68778e, false, 400);
            sessionStatusView.setText(remainingSessionSeconds() > 0
                ? strings.translate("Time remaining") + " 00:00:00" : strings.translate("Başlatmanı bekliyor"));
            // Dar telefon ve büyük yazı ayarlarında saat hapları sıkışıp üst üste
            // binmesin; sığmıyorsa aynı bilgiyi iki satıra dağıtıyoruz.
            rate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            sessionStatusView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Both texts are measured with no width limit. The 30 dp covers the separator's 7 dp
            // side paddings plus the pill padding.
            int statusWidth = rate.getMeasuredWidth() + sessionStatusView.getMeasuredWidth() + dp(30);
            // The screen width minus 72 dp of page and card padding, in pixels; a 360 dp wide
            // screen leaves 288 dp.
            int availableStatusWidth = dp(getResources().getConfiguration().screenWidthDp - 72);
            // When the two pills plus the margin don't fit, they are stacked in a column instead
            // of sharing one row.
            if (statusWidth > availableStatusWidth) {
                LinearLayout status = createColumn();
                addWithBottomMargin(status, rate, 8);
                addWithBottomMargin(status, sessionStatusView, 0);
                addWithBottomMargin(hero, status, 22);
            } else {
                statusRow.addView(rate);
                TextView sep = createTextView(" · ", 12, 0xff68778e, false, 400);
                sep.setPadding(dp(7), 0, dp(7), 0);
                statusRow.addView(sep);
                statusRow.addView(sessionStatusView);
                addWithBottomMargin(hero, statusRow, 22);
            }

            // Tapping the ring and tapping the start text use listener variants 0 and 1 of
            // MainMenuClickListener.
            LinearLayout sessionRow = createRow();
            sessionRing = new SessionRingView(this);
            sessionRing.setContentDescription(strings.translate(remainingSessionSeconds() > 0
                ? "Oturum devam ediyor" : "Oturumu başlat"));
            sessionRing.setOnClickListener(new MainMenuClickListener(this, 0));
            sessionRing.setFocusable(true);
            sessionRow.addView(sessionRing, new LinearLayout.LayoutParams(dp(104), dp(104)));
            LinearLayout sessionAmount = createColumn();
            sessionAmount.setPadding(dp(17), 0, 0, 0);
            // The reward amount uses formatPoints, so 20 shows without decimals and 12.5 keeps
            // one.
            addWithBottomMargin(sessionAmount, createAmountText(formatPoints(sessionState.optDouble(
                "sessionReward", 20)) + " ", 25, 0xff17243b, strings.translate("session.unit"), 12, 500), 3);
            addWithBottomMargin(sessionAmount, createLabel("session.reward", 11, 400, 0xff68778e, 1.4f), 12);
            // bonusPercent is shown with no decimals, for example 20.0 becomes 20.
            addWithBottomMargin(sessionAmount, createAmountText(formatNumber(bonusPercent(), 0) + " ",
                25, 0xff147a61, "% bonus", 12, 500), 3);
            addWithBottomMargin(sessionAmount, createLabel("EKİP & GÜVENLİK", 11, 400, 0xff68778e, 1.2f), 0);
            addWeighted(sessionRow, sessionAmount);
            addWithBottomMargin(hero, sessionRow, 15);

            LinearLayout session = createRow();
            sessionBonusView = createTextView("", 12, 0xff68778e, false, 400);
            sessionBonusView.setFontFeatureSettings("tnum");
            addWeighted(session, sessionBonusView);
            // With a session running, the right side is a static label; otherwise it is a tappable
            // start link at least 32 dp tall.
            if (remainingSessionSeconds() > 0) {
                session.addView(createTextView(strings.translate("4 saatlik oturum"), 11, 0xff68778e, false, 400));
            } else {
                TextView start = createTextView(strings.translate("Oturumu başlat"), 12, 0xff4080f0, false, 600);
                start.setMinHeight(dp(32));
                start.setGravity(Gravity.CENTER_VERTICAL);
                start.setOnClickListener(new MainMenuClickListener(this, 1));
                session.addView(start);
            }
            addWithBottomMargin(hero, session, 0);
            addWithBottomMargin(tabContent, hero, 14);

            LinearLayout chartPanel = createColumn();
            chartPanel.setPadding(dp(18), dp(18), dp(18), dp(18));
            GradientDrawable chartPanelBg = roundedBackground(0xffffffff, 23);
            chartPanelBg.setStroke(dp(1), 0xffbbd0f9);
            chartPanel.setBackground(chartPanelBg);
            LinearLayout chartHead = createRow();
            chartHead.addView(new IconView(0xff17243b, this, "chart"),
                new LinearLayout.LayoutParams(dp(18), dp(18)));
            TextView chartTitle = createTextView(strings.translate("Yarılanma grafiği"), 17, 0xff17243b, true, 600);
            LinearLayout.LayoutParams chartTitleParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
            chartTitleParams.setMarginStart(dp(7));
            chartHead.addView(chartTitle, chartTitleParams);
            // Percent formatter in the app language for the fixed value 0.5, shown as 50% in
            // English.
            TextView chartPercent = createTextView(NumberFormat.getPercentInstance(
                Locale.forLanguageTag(strings.language)).format(0.5), 9, 0xff4080f0, false, 700);
            chartPercent.setPadding(dp(8), dp(5), dp(8), dp(5));
            chartPercent.setLetterSpacing(0.11111111f);
            chartPercent.setBackground(roundedBackground(0xffebf1fd, 30));
            chartHead.addView(chartPercent);
            addWithBottomMargin(chartPanel, chartHead, 18);
            addWithBottomMargin(chartPanel, createLabel("session.chartTitle", 10, 600, 0xff68778e, 1), 18);
            // The chart is given a fixed 270 dp height inside the panel.
            chartPanel.addView(new ChartView(this, strings, fonts),
                new LinearLayout.LayoutParams(MATCH_PARENT, dp(270)));
            LinearLayout scaleHead = createRow();
            addWeighted(scaleHead, new Space(this));
            scaleHead.addView(new IconView(0xff68778e, this, "arrow"),
                new LinearLayout.LayoutParams(dp(12), dp(12)));
            TextView scaleTitle = createLabel("KULLANICI SAYISI", 10, 600, 0xff68778e, .5f);
            scaleTitle.setPadding(dp(5), 0, 0, 0);
            scaleHead.addView(scaleTitle);
            addWithBottomMargin(chartPanel, scaleHead, 18);
            LinearLayout note = createRow();
            note.setGravity(Gravity.TOP);
            note.addView(new IconView(0xff4080f0, this, "info"),
                new LinearLayout.LayoutParams(dp(13), dp(13)));
            TextView noteText = createTextView(strings.translate(
                "10 bin, 100 bin, 1 milyon ve 10 milyon kullanıcıda temel hız %50 azalır. Eşikler eşit aralıklarla gösterilir."),
                11, 0xff68778e, false, 400);
            LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
            noteParams.setMarginStart(dp(8));
            note.addView(noteText, noteParams);
            addWithBottomMargin(chartPanel, note, 0);
            addWithBottomMargin(tabContent, chartPanel, 14);

            LinearLayout teamBonus = createRow();
            LinearLayout teamStat = createColumn();
            LinearLayout bonusStat = createColumn();
            teamStat.setPadding(dp(16), dp(16), dp(16), dp(16));
            bonusStat.setPadding(dp(16), dp(16), dp(16), dp(16));
            teamStat.setBackground(roundedBackground(0xffffffff, 19));
            bonusStat.setBackground(roundedBackground(0xffffffff, 19));
            // The team card shows active and total referrals as whole numbers, for example 3 / 7.
            addWithBottomMargin(teamStat, createMetaItem("team", "EKİBİN"), 10);
            String activeText = formatNumber(referralState.optInt("active"), 0);
            String totalText = formatNumber(referralState.optInt("total"), 0);
            addWithBottomMargin(teamStat, createAmountText(activeText, 22, 0xff17243b,
                " / " + totalText + " " + strings.translate("referral.active"), 15, 400), 0);
            addWithBottomMargin(bonusStat, createMetaItem("shield", "BONUS"), 10);
            addWithBottomMargin(bonusStat, createAmountText(formatNumber(bonusPercent(), 0),
                22, 0xff147a61, "%", 15, 400), 0);
            LinearLayout.LayoutParams teamParams = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1);
            teamParams.setMarginEnd(dp(10));
            teamBonus.addView(teamStat, teamParams);
            teamBonus.addView(bonusStat, new LinearLayout.LayoutParams(0, MATCH_PARENT, 1));
            teamStat.setOnClickListener(new MainMenuClickListener(this, 2));
            bonusStat.setOnClickListener(new MainMenuClickListener(this, 2));
            addWithBottomMargin(tabContent, teamBonus, 24);

            LinearLayout quickTitle = createRow();
            addWeighted(quickTitle, createTextView(strings.translate("Hızlı işlemler"), 17,
                0xff17243b, true, 600));
            TextView all = createTextView(strings.translate("Tümü"), 15, 0xff4080f0, false, 500);
            all.setOnClickListener(new MainMenuClickListener(this, 3));
            quickTitle.addView(all);
            addWithBottomMargin(tabContent, quickTitle, 16);
            // labels and icons both have six entries, one for each cell of the 2×3 grid below.
            String[] labels = { strings.translate("Cüzdan"), "KYC", "NFT", "Inter Game",
                "NFT Market", strings.translate("Dosyalar") };
            String[] icons = { "wallet", "id", "photo", "game", "bag", "paper" };
            // Two rows of three; itemIndex = row * 3 + column runs from 0 to 5.
            for (int row = 0; row < 2; ++row) {
                LinearLayout quickRow = createRow();
                quickRow.setGravity(Gravity.TOP);
                for (int column = 0; column < 3; ++column) {
                    final int itemIndex = row * 3 + column;
                    LinearLayout quickItem = createColumn();
                    quickItem.setGravity(Gravity.CENTER_HORIZONTAL);
                    quickItem.setPadding(dp(5), dp(15), dp(5), dp(15));
                    quickItem.setBackground(roundedBackground(0xffffffff, 18));
                    FrameLayout quickIcon = new FrameLayout(this);
                    quickIcon.setBackground(roundedBackground(0xffebf1fd, 14));
                    quickIcon.addView(new IconView(0xff4080f0, this, icons[itemIndex]),
                        new FrameLayout.LayoutParams(dp(23), dp(23), Gravity.CENTER));
                    LinearLayout.LayoutParams quickIconParams = new LinearLayout.LayoutParams(dp(43), dp(43));
                    quickIconParams.bottomMargin = dp(9);
                    quickItem.addView(quickIcon, quickIconParams);
                    TextView quickLabel = createTextView(labels[itemIndex], 12, 0xff17243b, false, 600);
                    quickLabel.setSingleLine(true);
                    quickLabel.setGravity(Gravity.CENTER);
                    quickLabel.setAutoSizeTextTypeUniformWithConfiguration(9, 12, 1,
                        TypedValue.COMPLEX_UNIT_SP);
                    addWithBottomMargin(quickItem, quickLabel, 9);
                    // Item 0 and item 3 get their own status keys; the other four share one.
                    TextView status = createLabel(itemIndex == 0 ? "BAKİYE"
                        : itemIndex == 3 ? "game.play" : "YAKINDA", 9, 700, 0xff4080f0, 1.1f);
                    status.setGravity(Gravity.CENTER);
                    addWithBottomMargin(quickItem, status, 0);
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
                    // Only the first two columns get an end margin, so the third sits flush with
                    // the row's end.
                    if (column < 2) itemParams.setMarginEnd(dp(10));
                    quickRow.addView(quickItem, itemParams);
                    quickItem.setFocusable(true);
                    quickItem.setContentDescription(labels[itemIndex]);
                    // The listener gets the item index and the whole label array.
                    quickItem.setOnClickListener(new ItemClickListener(this, itemIndex, labels));
                }
                addWithBottomMargin(tabContent, quickRow, 10);
            }

            LinearLayout assistant = createRow();
            assistant.setPadding(dp(16), dp(16), dp(16), dp(16));
            assistant.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] { 0xffffffff, 0xffe1ebfc }));
            FrameLayout bubble = new FrameLayout(this);
            bubble.setBackground(roundedBackground(0xffebf1fd, 13));
            bubble.addView(new IconView(0xff17243b, this, "chat"),
                new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.CENTER));
            assistant.addView(bubble, new LinearLayout.LayoutParams(dp(44), dp(44)));
            LinearLayout assistantText = createColumn();
            assistantText.setPadding(dp(13), 0, dp(10), 0);
            addWithBottomMargin(assistantText, createTextView(strings.translate("Bir sorun mu var?"), 15,
                0xff17243b, false, 700), 3);
            addWithBottomMargin(assistantText, createTextView(strings.translate("Destek ve geri bildirim"),
                12, 0xff68778e, false, 400), 0);
            addWeighted(assistant, assistantText);
            assistant.addView(new IconView(0xff17243b, this, "chevron"),
                new LinearLayout.LayoutParams(dp(12), dp(12)));
            assistant.setOnClickListener(new MainMenuClickListener(this, 4));
            GradientDrawable assistantOutline = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] { 0xffffffff, 0xffe1ebfc });
            assistantOutline.setCornerRadius(dp(20));
            assistantOutline.setStroke(dp(1), 0xffdce4f0);
            assistant.setBackground(assistantOutline);
            addWithBottomMargin(tabContent, assistant, 16);
            LinearLayout community = createRow();
            addWeighted(community, createTextView("Example App · X", 17, 0xff17243b, true, 700));
            TextView follow = createTextView("@example_app", 12, 0xff4080f0, false, 400);
            follow.setOnClickListener(new MainMenuClickListener(this, 6));
            community.addView(follow);
            addWithBottomMargin(tabContent, community, 16);
            // Kept as a field so the worker task started below can reach the same list.
            communityList = createColumn();
            addWithBottomMargin(tabContent, communityList, 0);
            // Bundled posts are drawn first so the section is not empty. A missing or malformed
            // asset is logged and the rest of the page still renders.
            try (InputStream input = getAssets().open("Localizations/CommunityPosts.json")) {
                addCommunityPosts(new JSONArray(new String(ApiClient.readAll(input), StandardCharsets.UTF_8)),
                    communityList);
            } catch (Exception error) { Log.w("ExampleApp", "Community posts unavailable", error); }
            // The same list goes to a worker task; on the single-thread executor it starts after
            // any work already queued.
            worker.execute(new MultiTask(this, communityList, 8));
            TextView disclaimer = createTextView(strings.translate(
                "Uygulama içi puandır. Parasal değer veya token dönüşümü taahhüt edilmez."),
                11, 0xff68778e, false, 400);
            disclaimer.setGravity(Gravity.CENTER);
            addWithBottomMargin(tabContent, disclaimer, 0);
        } else addEmptyState(tabContent, "chat", strings.translate("Sohbet"),
            strings.translate("Topluluk sohbeti henüz kullanıma açık değil."));

        // Bottom bar with five slots; index 2 is the round centre button and has no tab of its
        // own.
        LinearLayout navHost = createColumn();
        navHost.setPadding(dp(12), dp(9), dp(12), 0);
        LinearLayout nav = createRow();
        nav.setPadding(dp(5), dp(8), dp(5), dp(9));
        nav.setBackground(roundedBackground(0xffffffff, 26));
        String[] navIcons = { "home", "wallet", "bolt", "team", "chat" };
        String[] navLabels = { strings.translate("Ana sayfa"), strings.translate("Cüzdan"),
            strings.translate("Oturumu başlat"), strings.translate("Ekibim"), strings.translate("Sohbet") };
        // Every slot gets a weight of 1, so the five share the bar width equally.
        for (int index = 0; index < 5; ++index) {
            LinearLayout item = createColumn();
            item.setGravity(Gravity.CENTER);
            item.setMinimumHeight(dp(59));
            // The centre slot is a 59 dp circle that is never shown as selected.
            if (index == 2) {
                FrameLayout circle = new FrameLayout(this);
                circle.setBackground(roundedBackground(0xff4080f0, 40));
                circle.addView(new IconView(0xfff4f7fc, this, "bolt"),
                    new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));
                item.addView(circle, new LinearLayout.LayoutParams(dp(59), dp(59)));
            } else {
                // Maps bar slots to tabs by skipping the centre: 0→0, 1→1, 3→2, 4→3.
                int targetTab = index < 2 ? index : index - 1;
                item.setSelected(selectedTab == targetTab);
                item.addView(new IconView(selectedTab == targetTab ? 0xff4080f0 : 0xff68778e, this,
                    navIcons[index]), new LinearLayout.LayoutParams(dp(20), dp(20)));
                TextView label = createTextView(navLabels[index], 10,
                    selectedTab == targetTab ? 0xff4080f0 : 0xff68778e, false, 500);
                label.setGravity(Gravity.CENTER);
                label.setPadding(0, dp(5), 0, 0);
                label.setMaxLines(1);
                item.addView(label);
            }
            item.setContentDescription(navLabels[index]);
            item.setFocusable(true);
            // The listener receives the raw slot index 0–4, centre included, not the mapped tab.
            item.setOnClickListener(new TabClickListener(this, index));
            addWeighted(nav, item);
        }
        navHost.addView(nav);
        rootLayout.addView(navHost);
        // Fills the hero views at once. It returns early when balanceView is null, which is every
        // tab but home.
        updateBalanceViews();
    }

    /**
     * White card with 20 dp padding and a 20 dp corner radius, used for grouped content.
     */
    public final LinearLayout createCard() {
        LinearLayout card = createColumn();
        card.setPadding(dp(20), dp(20), dp(20), dp(20));
        card.setBackground(roundedBackground(0xffffffff, 20));
        return card;
    }

    /**
     * The label is translated and takes the remaining width; the value is shown as given, aligned
     * to the end, with a 16 dp bottom margin.
     */
    public final void addInfoRow(LinearLayout parent, String label, String value) {
        LinearLayout row = createRow();
        addWeighted(row, createTextView(strings.translate(label), 15, 0xff17243b, false, 400));
        TextView text = createTextView(value, 15, 0xff68778e, false, 400);
        text.setGravity(Gravity.END);
        row.addView(text);
        addWithBottomMargin(parent, row, 16);
    }

    /**
     * A pill that shows the current language code and uses MainMenuClickListener variant 5.
     */
    public final LinearLayout createLanguageRow() {
        final var row = createRow();
        row.setPadding(dp(9), dp(9), dp(9), dp(9));
        row.setBackground(roundedBackground(0xffffffff, 40));
        row.addView(new IconView(0xff4080f0, this, "globe"),
            new LinearLayout.LayoutParams(dp(14), dp(14)));
        final var code = createTextView(strings.language.toUpperCase(Locale.ROOT),
            12, 0xff4080f0, false, 600);
        final var codeParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        codeParams.setMarginStart(dp(5));
        row.addView(code, codeParams);
        row.setContentDescription(strings.translate("Dil"));
        row.setFocusable(true);
        row.setOnClickListener(new MainMenuClickListener(this, 5));
        return row;
    }

    /**
     * Small icon plus a letter-spaced caption, used as the heading of each home stat card.
     */
    public final LinearLayout createMetaItem(String icon, String text) {
        LinearLayout row = createRow();
        row.addView(new IconView(0xff68778e, this, icon), new LinearLayout.LayoutParams(dp(13), dp(13)));
        TextView label = createLabel(text, 12, 400, 0xff68778e, 1.4f);
        label.setPadding(dp(7), 0, 0, 0);
        row.addView(label);
        return row;
    }

    /**
     * Centred icon, title and subtitle with large top and bottom padding; the title and subtitle
     * are shown as passed, without translation.
     */
    public final void addEmptyState(LinearLayout parent, String icon, String title, String subtitle) {
        LinearLayout section = createColumn();
        section.setGravity(Gravity.CENTER_HORIZONTAL);
        section.setPadding(dp(16), dp(66), dp(16), dp(44));
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        iconParams.bottomMargin = dp(18);
        section.addView(new IconView(0xff68778e, this, icon), iconParams);
        TextView headline = createTextView(title, 23, 0xff17243b, true, 700);
        headline.setGravity(Gravity.CENTER);
        addWithBottomMargin(section, headline, 10);
        TextView detail = createTextView(subtitle, 16, 0xff68778e, false, 400);
        detail.setGravity(Gravity.CENTER);
        addWithBottomMargin(section, detail, 0);
        parent.addView(section);
    }

    /**
     * The text size shrinks from sizeSp down to 12 sp to stay on one line.
     */
    public final TextView createBrandTitle(int sizeSp) {
        SpannableString title = new SpannableString("Example App");
        // Characters 0–7 use weight 800 and the rest use weight 400.
        title.setSpan(new CustomTypefaceSpan(fonts.typeface(800, true)), 0, 7, 0);
        title.setSpan(new CustomTypefaceSpan(fonts.typeface(400, true)), 7, title.length(), 0);
        TextView view = createTextView("", sizeSp, 0xff17243b, true, 400);
        view.setText(title);
        view.setSingleLine(true);
        view.setAutoSizeTextTypeUniformWithConfiguration(12, sizeSp, 1,
            TypedValue.COMPLEX_UNIT_SP);
        // Forced left to right so the two differently weighted parts keep their order in an RTL
        // layout.
        view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        return view;
    }

    public final ImageView createBrandMark(int sizeDp) {
        ImageView mark = new ImageView(this);
        try (InputStream input = getAssets().open("BrandMark.png")) {
            // A missing asset makes the IOException end the activity as an IllegalStateException.
            mark.setImageDrawable(Drawable.createFromStream(input, null));
        } catch (IOException error) {
            throw new IllegalStateException("Missing brand mark", error);
        }
        mark.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mark.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        mark.setClipToOutline(true);
        // Corner radius is a quarter of the size using integer division, for example 34 gives 8
        // dp.
        mark.setBackground(roundedBackground(0xff4080f0, sizeDp / 4));
        // The width is 34/36 of the height: 48 gives 45.33, which dp() rounds after scaling.
        mark.setLayoutParams(new LinearLayout.LayoutParams(
            dp(sizeDp * 34f / 36f), dp(sizeDp)));
        return mark;
    }

    /**
     * 42 dp square tappable icon. The description is translated and used as its accessibility
     * label.
     */
    public final FrameLayout createIconButton(String iconName, String description, Runnable action) {
        FrameLayout button = new FrameLayout(this);
        button.setBackground(roundedBackground(0xffebf1fd, 14));
        button.addView(new IconView(0xff17243b, this, iconName),
            new FrameLayout.LayoutParams(dp(23), dp(23), Gravity.CENTER));
        button.setContentDescription(strings.translate(description));
        button.setFocusable(true);
        // The click is routed through RunnableClickListener variant 1 with the given action.
        button.setOnClickListener(new RunnableClickListener(this, action, 1));
        button.setLayoutParams(new LinearLayout.LayoutParams(dp(42), dp(42)));
        return button;
    }

    /**
     * Builds the notification sheet from stored inbox items plus a session-ended note.
     */
    public final void showInbox() {
        LinearLayout content = createColumn();
        content.setPadding(dp(24), dp(24), dp(24), dp(24));
        boolean hasNotifications = false;
        // A positive reminder.delivered value decides whether the session-ended note is added
        // below.
        long delivered = getSharedPreferences("preferences", MODE_PRIVATE).getLong("reminder.delivered", 0);
        try {
            // push.inbox holds a JSON array as a string. With nothing stored it counts as empty.
            final String saved = api.storage.get("push.inbox");
            JSONArray items = saved == null ? new JSONArray() : new JSONArray(saved);
            hasNotifications = items.length() > 0;
            for (int index = 0; index < items.length(); ++index) {
                // Each item needs an object with title and body. A bad item throws, stops the loop
                // and shows the error, while the sheet still opens with the items drawn so far.
                JSONObject entry = items.getJSONObject(index);
                addWithBottomMargin(content, createTextView(entry.getString("title"), 17,
                    0xff17243b, true, 600), 8);
                addSpacedView(content, createTextView(entry.getString("body"), 16,
                    0xff68778e, false, 400));
            }
        } catch (Exception error) { showError(error); }
        // The session-ended note is added whenever the count is positive; the empty state appears
        // only when there is neither a note nor any item.
        if (delivered > 0) {
            addWithBottomMargin(content, createTextView("Example App", 17,
                0xff17243b, true, 600), 8);
            addWithBottomMargin(content, createTextView(strings.translate(
                "Your session has ended. Open InterAI Network to start a new one."),
                16, 0xff68778e, false, 400), 8);
        } else if (!hasNotifications) {
            addEmptyState(content, "bell", strings.translate("notifications.caughtUp"),
                strings.translate("notifications.inboxHint"));
        }
        // The sheet takes 80% of the display height.
        showSheet(strings.translate("Bildirimler"), content, 0.8, null);
    }

    /**
     * offset is passed to the task; the result goes through ActionListener variant 10.
     */
    public final void loadReferrals(int offset) {
        runWithLoading(new VerifyTask(this, offset), new ActionListener(this, 10), true);
    }

    /**
     * Passing null for the negative button just dismisses the dialog; only the positive button
     * runs LogoutListener.
     */
    public final void confirmLogout() {
        new AlertDialog.Builder(this)
            .setTitle(strings.translate("Çıkış yap"))
            .setMessage(strings.translate("Hesabından çıkış yapılsın mı? Birikimin hesabında saklanır."))
            .setNegativeButton(strings.translate("Vazgeç"), null)
            .setPositiveButton(strings.translate("Çıkış yap"), new LogoutListener(this)).show();
    }

    /**
     * Static informational sheet at 65% height; its one button runs ActionListener variant 13.
     */
    public final void showSupportScreen() {
        LinearLayout content = createColumn();
        content.setPadding(dp(24), dp(24), dp(24), dp(24));
        LinearLayout titleRow = createRow();
        titleRow.setGravity(Gravity.TOP);
        titleRow.addView(new IconView(0xff17243b, this, "mail"),
            new LinearLayout.LayoutParams(dp(24), dp(26)));
        TextView title = createTextView(strings.translate("Destek & hesap silme"), 24, 0xff17243b, true, 700);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
        titleParams.setMarginStart(dp(9));
        titleRow.addView(title, titleParams);
        addWithBottomMargin(content, titleRow, 24);
        addWithBottomMargin(content, createTextView(strings.translate(
            "Destek ve hesap silme talep kanalı henüz kullanıma açılmadı. Bu önizlemede talep veya kişisel veri toplanmaz."),
            16, 0xff68778e, false, 400), 24);
        addWithBottomMargin(content, createTextView(strings.translate(
            "Uygulama yayınlanmadan önce çalışan bir iletişim kanalı ve hesap silme süreci bu sayfaya eklenecektir."),
            16, 0xff68778e, false, 400), 24);
        addWithBottomMargin(content, createButton("support@interai.network",
            new ActionListener(this, 13), false), 0);
        showSheet(strings.translate("Destek"), content, 0.65, null);
    }

    /**
     * Every background built here also gets a 1 dp 0xffdce4f0 outline, even the filled buttons.
     */
    public final GradientDrawable roundedBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(radius));
        drawable.setStroke(dp(1), 0xffdce4f0);
        return drawable;
    }

    /**
     * Horizontal layout with children centred vertically.
     */
    public final LinearLayout createRow() {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * Base for nearly every text in the file: size in sp, font padding off, 2 dp extra line
     * spacing, and direction taken from the locale.
     */
    public final TextView createTextView(String text, float sizeSp, int color, boolean dynamic, int weight) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        view.setTypeface(fonts.typeface(weight, dynamic));
        // Removing font padding keeps the dp margins used around text exact.
        view.setIncludeFontPadding(false);
        view.setLineSpacing(dp(2), 1);
        view.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        return view;
    }

    /**
     * The label is translated here. Primary buttons use white text on the accent fill; the others
     * use accent text on a light fill.
     */
    public final TextView createButton(String label, Runnable action, boolean primary) {
        TextView button = createTextView(strings.translate(label), 16, primary ? 0xffffffff : 0xff4080f0, false, 600);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(14), dp(12), dp(14), dp(12));
        button.setMinHeight(dp(48));
        button.setBackground(roundedBackground(primary ? 0xff4080f0 : 0xffebf1fd, 12));
        button.setOnClickListener(new RunnableClickListener(this, action, 0));
        button.setFocusable(true);
        return button;
    }

    /**
     * The hint is translated. secret switches to the password input type, which masks the text.
     */
    public final EditText createInputField(String hint, boolean secret) {
        EditText field = new EditText(this);
        field.setSingleLine(true);
        field.setHint(strings.translate(hint));
        field.setTextColor(0xff17243b);
        field.setHintTextColor(0xff8a8a8e);
        field.setInputType(secret ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
            : InputType.TYPE_CLASS_TEXT);
        field.setTextSize(16);
        field.setTypeface(fonts.typeface(400, false));
        field.setIncludeFontPadding(false);
        field.setPadding(dp(10), dp(9), dp(10), dp(9));
        field.setBackground(roundedBackground(0xffffffff, 7));
        field.setMinHeight(dp(40));
        // Marked as important for autofill, so the email and password fields can be filled in.
        field.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        return field;
    }

    /**
     * Child fills the parent width, wraps its height, and gets the given bottom gap in dp.
     */
    public final void addWithBottomMargin(LinearLayout parent, View child, int bottomDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        params.bottomMargin = dp(bottomDp);
        parent.addView(child, params);
    }

    /**
     * Uses a standard 22 dp gap after the child.
     */
    public final void addSpacedView(LinearLayout parent, View child) {
        addWithBottomMargin(parent, child, 22);
    }

    /**
     * Converts dp to pixels and rounds: at density 2.75, dp(16) gives 44.
     */
    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Zero width with weight 1 shares the row's leftover width; it is meant for horizontal rows.
     */
    public static void addWeighted(LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1.0f));
    }

    // "**" ile çevrili bölümleri kalın yazı tipiyle işaretler.
    public final SpannableStringBuilder parseBold(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A limit of -1 keeps empty pieces, so the odd/even count stays aligned; for example "a
        // **b** c" splits into "a ", "b", " c".
        String[] parts = text.split("\\*\\*", -1);
        for (int index = 0; index < parts.length; index++) {
            int start = builder.length();
            builder.append(parts[index]);
            // Odd-indexed pieces are bold. An unmatched pair, as in "a **b", leaves b bold to the
            // end.
            if (index % 2 == 1) {
                builder.setSpan(new CustomTypefaceSpan(fonts.typeface(700, false)), start, builder.length(), 0);
            }
        }
        return builder;
    }

    /**
     * Title is the fixed app name and the message is shown as given; the button just dismisses.
     */
    public final void showAlert(String message) {
        new AlertDialog.Builder(this).setTitle("Example App").setMessage(message)
            .setPositiveButton(strings.translate("Tamam"), null).show();
    }

    /**
     * Estimated server time in seconds: base 1000.0 plus 5000 ms of elapsedRealtime gives 1005.0.
     * It is unaffected by changes to the wall clock.
     */
    public final double elapsedSeconds() {
        return (SystemClock.elapsedRealtime() - sessionStartedAt) / 1000.0 + baseSessionSeconds;
    }

    /**
     * Fixed decimals: formatNumber(12.5, 4) gives 12.5000 in English and 12,5000 in Turkish.
     */
    public final String formatNumber(double value, int fractionDigits) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.forLanguageTag(strings.language));
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

    /**
     * Applies the same padding to left and right and the same padding to top and bottom, in dp.
     */
    public final void applyPadding(View view, int horizontalDp, int verticalDp) {
        view.setPadding(dp(horizontalDp), dp(verticalDp), dp(horizontalDp), dp(verticalDp));
    }

    // PKCE doğrulayıcısını saklar ve SHA-256 kod meydan okumasını döndürür.
    public final String createCodeChallenge(String type) throws Exception {
        // 32 random bytes become a 43-character URL-safe Base64 string with no padding.
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        String verifier = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The verifier is saved under pending together with the flow type and a millisecond
        // timestamp; a new call overwrites the previous one.
        api.storage.put("pending", ApiClient.jsonObject("verifier", verifier, "type", type,
            "time", System.currentTimeMillis()).toString());
        // The challenge is the SHA-256 hash of the verifier's ASCII text, encoded the same way and
        // also 43 characters long.
        return Base64.encodeToString(MessageDigest.getInstance("SHA-256")
            .digest(verifier.getBytes(StandardCharsets.US_ASCII)),
            Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Builds a bottom sheet with a drag handle, a close link, a centred title and an optional
     * sections button, with content scrolling under a divider.
     */
    public final Dialog showSheet(String title, LinearLayout content, double heightRatio,
        WhitePaperCallback sectionsCallback) {
        // Created first so that the close listener built below can refer to it.
        Dialog dialog = new Dialog(this);
        LinearLayout sheet = createColumn();
        sheet.setBackground(roundedBackground(0xfff4f7fc, 26));
        sheet.setClipToOutline(true);
        LinearLayout handleRow = createRow();
        handleRow.setGravity(Gravity.CENTER);
        applyPadding(handleRow, 0, 9);
        View handle = new View(this);
        handle.setBackground(roundedBackground(0xffd4d7dd, 4));
        handleRow.addView(handle, new LinearLayout.LayoutParams(dp(36), dp(5)));
        sheet.addView(handleRow);
        LinearLayout header = createRow();
        applyPadding(header, 16, 4);
        TextView close = createTextView(strings.translate("Kapat"), 15, 0xff4080f0, false, 500);
        close.setMinWidth(dp(60));
        close.setMinHeight(dp(44));
        close.setGravity(Gravity.CENTER_VERTICAL);
        close.setOnClickListener(new DialogClickListener(1, dialog));
        header.addView(close);
        TextView titleView = createTextView(title, 16, 0xff17243b, true, 600);
        titleView.setGravity(Gravity.CENTER);
        addWeighted(header, titleView);
        // The 60 dp action slot is always added, even when empty, so the title stays centred
        // between close and action.
        FrameLayout action = new FrameLayout(this);
        action.setMinimumWidth(dp(60));
        if (sectionsCallback != null) {
            action.addView(new IconView(0xff4080f0, this, "list"),
                new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.CENTER));
            action.setContentDescription(strings.translate("Belge bölümleri"));
            // The sections button exists only when a callback is supplied, as in the white paper.
            action.setOnClickListener(new DialogClickListener(0, sectionsCallback));
        }
        header.addView(action, new LinearLayout.LayoutParams(dp(60), dp(44)));
        sheet.addView(header);
        View divider = new View(this);
        divider.setBackgroundColor(0xffdce4f0);
        sheet.addView(divider, new LinearLayout.LayoutParams(MATCH_PARENT, dp(1)));
        ScrollView scroll = new ScrollView(this);
        scroll.setFillViewport(false);
        scroll.addView(content);
        // The content scrolls inside the remaining height of the sheet.
        sheet.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        // A transparent window background lets the sheet's rounded corners show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.4f);
        // FLAG_DIM_BEHIND applies the 0.4 dim set above.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        // dialogs.add and the dismiss listener come after show(), and the listener receives this
        // same dialog.
        dialog.show();
        dialogs.add(dialog);
        dialog.setOnDismissListener(new DismissListener(this, dialog, 0));
        // The window is sized after show(); on a 2400 px tall display, heightRatio 0.94 gives 2256
        // px.
        window.setLayout(MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * heightRatio));
        return dialog;
    }

    /**
     * Profile sheet: account card, session rules, white paper button, language row and account
     * card with logout.
     */
    public final void showProfile() {
        LinearLayout content = createColumn();
        applyPadding(content, 20, 20);
        LinearLayout accountCard = createCard();
        LinearLayout accountRow = createRow();
        accountRow.addView(new IconView(0xff4080f0, this, "person"),
            new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout accountText = createColumn();
        accountText.setPadding(dp(14), 0, 0, 0);
        addWithBottomMargin(accountText, createTextView(strings.translate("Katılımcı"), 17,
            0xff17243b, true, 600), 4);
        String email;
        // session is read while holding the api object's monitor.
        synchronized (api) {
            JSONObject session = api.session;
            // With no session the email shown is empty.
            email = session == null ? "" : session.optJSONObject("user").optString("email");
        }
        addWithBottomMargin(accountText, createTextView(email, 12, 0xff68778e, false, 400), 0);
        addWeighted(accountRow, accountText);
        accountCard.addView(accountRow);
        addWithBottomMargin(content, accountCard, 24);
        addWithBottomMargin(content, createLabel("Nasıl çalışır?", 12, 400, 0xff68778e, 0), 8);
        LinearLayout rules = createCard();
        addInfoRow(rules, "Katılım aralığı", strings.translate("4 saat"));
        addInfoRow(rules, "Başlatma", strings.translate("Manuel başlatma"));
        addInfoRow(rules, "Oturum başına", formatPoints(sessionState.optDouble("sessionReward", 20))
            + " " + strings.translate("points"));
        addInfoRow(rules, "Otomatik yenileme", strings.translate("Yok"));
        addWithBottomMargin(content, rules, 24);
        addWithBottomMargin(content, createLabel("Proje belgeleri", 12, 400, 0xff68778e, 0), 8);
        addWithBottomMargin(content, createButton("White Paper", new ActionListener(this, 11), false), 24);
        addWithBottomMargin(content, createLabel("Dil", 12, 400, 0xff68778e, 0), 8);
        addWithBottomMargin(content, createLanguageRow(), 24);
        addWithBottomMargin(content, createLabel("Hesabın", 12, 400, 0xff68778e, 0), 8);
        LinearLayout account = createCard();
        addInfoRow(account, "referral.yourCode", referralState.optString("code", "—"));
        addWithBottomMargin(account, createTextView(strings.translate(
            "Birikimin hesabına bağlı olarak saklanır. Katılım puanları henüz blokzincir üzerinde token değildir."),
            15, 0xff68778e, false, 400), 16);
        TextView logout = createLinkButton("Çıkış yap", new ActionListener(this, 12));
        logout.setTextColor(0xffbf303b);
        account.addView(logout);
        addWithBottomMargin(content, account, 0);
        showSheet(strings.translate("Profil"), content, 0.94, null);
    }

    /**
     * Seconds left in the four-hour window (14400 s): sessionStart 1000 at now 4600 leaves 10800.
     * Results are clamped at 0, and no sessionStart gives 0.
     */
    public final double remainingSessionSeconds() {
        if (sessionState.isNull("sessionStart")) {
            return 0.0;
        }
        return Math.max(0.0, sessionState.optDouble("sessionStart") + 14400.0 - elapsedSeconds());
    }

    /**
     * Replaces the list contents with one card per valid post.
     */
    public final void addCommunityPosts(JSONArray posts, LinearLayout list) {
        // Clearing first lets the bundled posts and any later set replace each other instead of
        // piling up.
        list.removeAllViews();
        try {
            for (int index = 0; index < posts.length(); index++) {
                JSONObject post = posts.getJSONObject(index);
                // Only numeric ids of 1 to 25 digits, and text that is a JSON string, are
                // accepted. An id of 123 passes, 12a is skipped, and a numeric text field is
                // skipped.
                if (post.optString("id").matches("[0-9]{1,25}") && post.opt("text") instanceof String) {
                    LinearLayout card = createColumn();
                    applyPadding(card, 16, 16);
                    card.setBackground(roundedBackground(0xffffffff, 20));
                    LinearLayout header = createRow();
                    TextView logo = createTextView("\ud835\udd4f", 23, 0xff17243b, false, 700);
                    logo.setPadding(0, 0, dp(12), 0);
                    header.addView(logo);
                    LinearLayout author = createColumn();
                    addWithBottomMargin(author, createTextView("Example App", 14, 0xff17243b, false, 700), 2);
                    addWithBottomMargin(author, createTextView("@example_app", 12, 0xff68778e, false, 400), 0);
                    addWeighted(header, author);
                    header.addView(new IconView(0xff4080f0, this, "arrow"),
                        new LinearLayout.LayoutParams(dp(18), dp(18)));
                    addWithBottomMargin(card, header, 12);
                    addWithBottomMargin(card, createTextView(post.getString("text"), 14,
                        0xff17243b, false, 400), 0);
                    // The post id goes straight into the status URL, which is why it is checked
                    // for digits only.
                    String url = "https://x.com/example_app/status/" + post.getString("id");
                    card.setOnClickListener(new UrlClickListener(this, url, 0));
                    card.setFocusable(true);
                    card.setContentDescription("Example App · X. " + post.getString("text"));
                    addWithBottomMargin(list, card, 12);
                }
            }
        } catch (Exception error) {
            // An entry that is not an object ends the loop here; cards already added stay visible.
            Log.w("ExampleApp", "Community posts unavailable", error);
        }
    }

    /**
     * Runs task on the worker with a thin progress bar and passes onDone and showErrors to
     * NetworkTask.
     */
    public final void runWithLoading(LoadingTask task, Runnable onDone, boolean showErrors) {
        // A second call while one is running is dropped without a callback or an error.
        if (loading) {
            return;
        }
        loading = true;
        ProgressBar progress = new ProgressBar(this);
        // The 3 dp bar is appended at the bottom of the current root; a later renderRoot builds a
        // new root without it.
        rootLayout.addView(progress, new LinearLayout.LayoutParams(MATCH_PARENT, dp(3)));
        // loading is not cleared here; this method never resets it.
        worker.execute(new NetworkTask(this, task, progress, showErrors, onDone));
    }

    /**
     * Blocking request that throws on failure, so the caller handles errors.
     */
    public final void sendRecoveryEmail(String email) throws Exception {
        // Only the redirect URI is encoded into the query. The challenge is stored as a recovery
        // flow before the request is sent.
        ApiClient.request("/auth/v1/recover?redirect_to=" + Uri.encode("exampleapp://auth/callback"),
            ApiClient.jsonObject("email", email, "code_challenge", createCodeChallenge("recovery"),
                "code_challenge_method", "s256"), null, "POST");
    }

    /**
     * Points earned in the current session so far, in proportion to the time passed.
     */
    public final double accruedReward() {
        if (sessionState.isNull("sessionStart")) {
            return 0.0;
        }
        double start = sessionState.optDouble("sessionStart");
        double reward = sessionState.optDouble("sessionReward", 20.0);
        double now = elapsedSeconds();
        // Non-finite inputs or a negative reward give 0. Otherwise the time is clamped to 0..14400
        // s: start 1000, now 4600 and reward 20 give 3600/14400*20 = 5.
        return Double.isFinite(start) && Double.isFinite(reward) && Double.isFinite(now) && !(reward < 0.0)
            ? Math.max(0.0, Math.min(14400.0, now - start)) / 14400.0 * reward : 0.0;
    }

    /**
     * Turns an error into a translated alert; any error that is not an ApiException gets the
     * generic message.
     */
    public final void showError(Exception error) {
        String message = "İşlem tamamlanamadı. Bağlantını kontrol edip tekrar dene.";
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            // Known codes map to messages; some, such as referral.invalid, are translation keys
            // that translate resolves.
            switch (apiError.code) {
                case "weak_password":
                    message = "Daha güçlü bir şifre seç.";
                    break;
                case "P1001":
                    message = "referral.invalid";
                    break;
                case "P1002":
                    message = "referral.finalized";
                    break;
                case "invalid_credentials":
                    message = "E-posta veya şifre hatalı.";
                    break;
                case "otp_expired":
                    message = "Kod geçersiz veya süresi dolmuş. Yeni bir kod iste.";
                    break;
                case "email_not_confirmed":
                    message = "Önce e-posta adresini doğrula.";
                    break;
                default:
                    // Status 429 is checked only when the code matches none of the cases above.
                    if (apiError.status == 429) {
                        message = "Çok fazla deneme yapıldı. Bir süre sonra tekrar dene.";
                    }
                    break;
            }
        }
        showAlert(strings.translate(message));
    }

    /**
     * Opens the confirmation sheet only when no session is running, nothing is loading and
     * adState.busy is false; otherwise the call does nothing.
     */
    public final void showStartSessionDialog() {
        if (!(remainingSessionSeconds() > 0.0) && !loading && !adState.busy) {
            LinearLayout content = createColumn();
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            applyPadding(content, 28, 28);
            FrameLayout badge = new FrameLayout(this);
            badge.setBackground(roundedBackground(0xffebf1fd, 32));
            badge.addView(new IconView(0xff4080f0, this, "bolt"),
                new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));
            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(dp(64), dp(64));
            badgeParams.bottomMargin = dp(22);
            content.addView(badge, badgeParams);
            TextView title = createTextView(strings.translate("4 saatlik oturumu başlat"), 22,
                0xff17243b, true, 700);
            title.setGravity(Gravity.CENTER);
            addWithBottomMargin(content, title, 22);
            TextView body = createTextView(strings.translate(
                "Oturumunda puanların 4 saat boyunca artar. Süre dolduğunda kazanım durur; devam etmek için yeni bir oturum başlatabilirsin."),
                16, 0xff68778e, false, 400);
            body.setGravity(Gravity.CENTER);
            addWithBottomMargin(content, body, 22);
            TextView reward = createTextView(formatPoints(sessionState.optDouble("sessionReward", 20))
                + " " + strings.translate("session.unit"), 17, 0xff17243b, true, 600);
            reward.setGravity(Gravity.CENTER);
            addWithBottomMargin(content, reward, 22);
            TextView notice = createTextView(strings.translate("ads.notice"), 13, 0xff68778e, false, 400);
            notice.setGravity(Gravity.CENTER);
            addWithBottomMargin(content, notice, 12);
            // A one-element holder, because the start and cancel listeners are built before
            // showSheet returns the dialog and read sheet[0] later.
            Dialog[] sheet = { null };
            addWithBottomMargin(content, createButton("Oturumu başlat", new MultiTask(this, sheet, 9), true), 14);
            TextView cancel = createLinkButton("Vazgeç", new CancelListener(0, sheet));
            cancel.setGravity(Gravity.CENTER);
            addWithBottomMargin(content, cancel, 0);
            sheet[0] = showSheet(strings.translate("Oturumu başlat"), content, 0.94, null);
        }
    }

    /**
     * Starts a background session refresh only when signed in and idle.
     */
    public final void refreshSession(boolean showErrors) {
        if (api.isSignedIn() && !loading) {
            // The time is stamped only when a refresh really starts.
            lastRefreshAt = SystemClock.elapsedRealtime();
            runWithLoading(new SessionRefreshTask(this, showErrors), new ActionListener(this, 0), showErrors);
        }
    }

    // Bakiyeyi, oturum sayacını ve halkayı günceller; bakiye metni genişliğe sığacak şekilde ölçeklenir.
    public final void updateBalanceViews() {
        // Returns on any tab other than home, because renderRoot cleared this field.
        if (balanceView == null) {
            return;
        }
        // Without a server snapshot the amount stays a dash, and the timer, bonus line and ring
        // are left as they were.
        if (!sessionState.has("serverTime")) {
            balanceView.setText("—");
            return;
        }
        double serverTime = sessionState.optDouble("serverTime");
        double bonusValidUntil = sessionState.optDouble("bonusValidUntil");
        double bonusHourlyRate = sessionState.optDouble("bonusHourlyRate", 0.0);
        double now = elapsedSeconds();
        double bonus;
        if (Double.isFinite(serverTime) && Double.isFinite(bonusValidUntil) && Double.isFinite(now)
            && Double.isFinite(bonusHourlyRate) && !(bonusHourlyRate < 0.0)) {
            // The bonus accrues from serverTime up to whichever comes first, now or
            // bonusValidUntil: serverTime 1000, now 4600, rate 2 gives 3600/3600*2 = 2. It is
            // clamped at 0.
            bonus = Math.max(0.0, Math.min(now, bonusValidUntil) - serverTime) / 3600.0 * bonusHourlyRate;
        } else {
            bonus = 0.0;
        }
        double balance = sessionState.optDouble("balance", 0.0);
        // Shown total = accrued session reward + stored balance + bonus, with four decimals.
        String amount = formatNumber(accruedReward() + balance + bonus, 4);
        // The last decimal separator of the same locale used by formatNumber splits the whole part
        // from the fraction; in Turkish, 1.234,5678 splits at index 5.
        int separator = amount.lastIndexOf(String.valueOf(DecimalFormatSymbols.getInstance(
            Locale.forLanguageTag(strings.language)).getDecimalSeparator()));
        // With no separator the whole string counts as the integer part.
        if (separator < 0) {
            separator = amount.length();
        }
        String unit = " " + strings.translate("PUAN");
        SpannableString text = new SpannableString(amount.concat(unit));
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        Paint paint = new Paint();
        paint.setTypeface(fonts.typeface(700, true));
        // The base sizes are 43 sp for the integer part, 22 sp for the fraction and 15 sp for the
        // unit, in pixels. Measuring each part at its own font and size gives the full width.
        float integerSize = 43.0f * scaledDensity;
        paint.setTextSize(integerSize);
        float integerWidth = paint.measureText(amount.substring(0, separator));
        paint.setTypeface(fonts.typeface(700, false));
        float fractionSize = 22.0f * scaledDensity;
        paint.setTextSize(fractionSize);
        float amountWidth = paint.measureText(amount.substring(separator)) + integerWidth;
        float unitSize = scaledDensity * 15.0f;
        paint.setTextSize(unitSize);
        float totalWidth = paint.measureText(unit) + amountWidth;
        float scale = 1.0f;
        // Before the first layout the width is 0, so the text stays at full size until a later
        // call. With width 600 against 800 measured, every part is scaled by 0.75.
        if (balanceView.getWidth() > 0) {
            scale = Math.min(1.0f, balanceView.getWidth() / totalWidth);
        }
        // The integer part is large, bold and dark; the fraction is smaller and grey; the unit is
        // smallest and in the accent colour.
        text.setSpan(new AbsoluteSizeSpan(Math.round(integerSize * scale)), 0, separator, 0);
        text.setSpan(new CustomTypefaceSpan(fonts.typeface(700, true)), 0, separator, 0);
        text.setSpan(new AbsoluteSizeSpan(Math.round(fractionSize * scale)), separator, amount.length(), 0);
        text.setSpan(new ForegroundColorSpan(0xff68778e), separator, amount.length(), 0);
        text.setSpan(new CustomTypefaceSpan(fonts.typeface(700, false)), separator, text.length(), 0);
        text.setSpan(new AbsoluteSizeSpan(Math.round(unitSize * scale)), amount.length(), text.length(), 0);
        text.setSpan(new ForegroundColorSpan(0xff4080f0), amount.length(), text.length(), 0);
        balanceView.setText(text);
        // Screen readers get the plain amount with labels, not the spanned text.
        balanceView.setContentDescription(strings.translate("Total") + " " + amount + " "
            + strings.translate("points"));
        // Rounding up keeps a fraction of a second visible: 10800.2 s becomes 10801, shown as
        // 03:00:01.
        long remaining = (long) Math.ceil(remainingSessionSeconds());
        sessionStatusView.setText(remaining > 0L
            ? strings.translate("Time remaining") + " " + String.format(Locale.ROOT, "%02d:%02d:%02d",
                remaining / 3600L, remaining % 3600L / 60L, remaining % 60L)
            : strings.translate("Başlatmanı bekliyor"));
        String sessionLabel = strings.translate("This session");
        double accrued = accruedReward();
        // Session line = referral bonus + accrued reward + bonus, with three decimals.
        sessionBonusView.setText(sessionLabel + " +" + formatNumber(
            sessionState.optDouble("sessionReferralBonus", 0.0) + accrued + bonus, 3));
        if (sessionRing != null) {
            sessionRing.running = remaining > 0L;
            // Fraction of the four hours used: 10800 s left gives 0.25, and no session gives 1.0.
            sessionRing.progress = 1.0 - remainingSessionSeconds() / 14400.0;
            sessionRing.invalidate();
        }
    }

    /**
     * Builds the white paper sheet from the language's Markdown asset: a stats header, then
     * paragraphs, headings and tables.
     */
    public final void showWhitePaper() {
        try {
            LinearLayout content = createColumn();
            applyPadding(content, 22, 22);
            LinearLayout header = createRow();
            header.addView(createBrandMark(34));
            TextView label = createLabel("WHITE PAPER", 12, 700, 0xff68778e, 2);
            label.setPadding(dp(10), 0, 0, 0);
            header.addView(label);
            addWithBottomMargin(content, header, 20);
            LinearLayout stats = createRow();
            String[] statLabels = { "TOPLAM ARZ TAVANI", "KULLANICI HAVUZU" };
            String[] statValues = { "100 milyar", "60 milyar" };
            for (int index = 0; index < 2; index++) {
                LinearLayout stat = createColumn();
                applyPadding(stat, 13, 13);
                stat.setBackground(roundedBackground(0xffffffff, 14));
                addWithBottomMargin(stat, createLabel(statLabels[index], 9, 600, 0xff68778e, 0), 7);
                addWithBottomMargin(stat, createTextView(strings.translate(statValues[index]), 20,
                    0xff4080f0, true, 700), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1);
                if (index == 0) {
                    params.setMarginEnd(dp(12));
                }
                stats.addView(stat, params);
            }
            addWithBottomMargin(content, stats, 20);
            ArrayList<TextView> headings = new ArrayList<>();
            ArrayList<String> headingTitles = new ArrayList<>();
            // The file name includes strings.language. Blocks are separated by blank lines, so
            // each paragraph, heading or table must be one block.
            String[] blocks = strings.loadAsset("Localizations/Whitepaper-" + strings.language + ".md")
                .split("\n\n");
            for (String block : blocks) {
                String trimmed = block.trim();
                if (trimmed.isEmpty()) continue;
                int weight = 400;
                // A block whose first character is a pipe is drawn as a table: each line is a row
                // and row 0 is styled as the header.
                if (trimmed.startsWith("|")) {
                    LinearLayout table = createColumn();
                    applyPadding(table, 13, 13);
                    table.setBackground(roundedBackground(0xffffffff, 13));
                    int rowIndex = 0;
                    for (String line : trimmed.split("\n")) {
                        // Any line containing three dashes, such as the Markdown separator row, is
                        // skipped and does not advance rowIndex.
                        if (line.contains("---")) continue;
                        LinearLayout tableRow = createRow();
                        tableRow.setGravity(Gravity.TOP);
                        // Strips one outer pipe at each end, then splits keeping empty cells: "| a
                        // | b |" gives " a " and " b ", which are trimmed.
                        for (String cell : line.replaceAll("^\\||\\|$", "").split("\\|", -1)) {
                            TextView cellView = createTextView(cell.trim(), 12,
                                rowIndex == 0 ? 0xff17243b : 0xff68778e, false, rowIndex == 0 ? 600 : 400);
                            cellView.setPadding(0, 0, dp(10), 0);
                            addWeighted(tableRow, cellView);
                        }
                        addWithBottomMargin(table, tableRow, 12);
                        rowIndex++;
                    }
                    addWithBottomMargin(content, table, 20);
                } else {
                    // Any block starting with # is a heading with weight 700. The marks and
                    // following spaces are removed from the displayed text.
                    boolean heading = trimmed.startsWith("#");
                    String body = trimmed.replaceFirst("^#+\\s*", "");
                    // "# " gives 34 sp; other headings such as ## or ### give 20 sp; body text is
                    // 16 sp.
                    float size = trimmed.startsWith("# ") ? 34 : heading ? 20 : 16;
                    if (heading) {
                        weight = 700;
                    }
                    TextView paragraph = createTextView("", size, 0xff17243b, heading, weight);
                    paragraph.setText(parseBold(body));
                    paragraph.setTextIsSelectable(true);
                    if (heading) {
                        // Only ## headings get 13 dp of top padding. On API 28 and up they are
                        // also marked as headings for accessibility.
                        paragraph.setPadding(0, trimmed.startsWith("## ") ? dp(13) : 0, 0, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            HeadingCompat.markHeading(paragraph);
                        }
                    } else {
                        paragraph.setLineSpacing(dp(5), 1);
                    }
                    // Only ## headings are collected for the sections callback, paired by position
                    // with their titles.
                    if (trimmed.startsWith("## ")) {
                        headings.add(paragraph);
                        headingTitles.add(body);
                    }
                    addWithBottomMargin(content, paragraph, 20);
                }
            }
            // Any failure, such as a missing asset, skips the sheet and shows the error instead.
            showSheet("White Paper", content, 0.94,
                new WhitePaperCallback(this, headings, headingTitles, content));
        } catch (Exception error) {
            showError(error);
        }
    }

    /**
     * Up to two decimals with no trailing zeros: 20 becomes 20 and 12.5 becomes 12,5 in Turkish.
     */
    public final String formatPoints(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.forLanguageTag(strings.language));
        format.setMaximumFractionDigits(2);
        return format.format(value);
    }

    /**
     * Adds the auth form to the current root. Which fields appear depends on passwordReset and
     * authMode.
     */
    public final void showAuthForm() {
        ScrollView scroll = new ScrollView(this);
        LinearLayout form = createColumn();
        form.setPadding(dp(28), dp(28), dp(28), dp(28));
        scroll.addView(form);
        // The form fills the whole root; no navigation bar is added on this path.
        rootLayout.addView(scroll, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        LinearLayout header = createRow();
        header.setGravity(Gravity.TOP);
        header.addView(createBrandMark(88));
        header.addView(new Space(this), new LinearLayout.LayoutParams(0, 1, 1));
        header.addView(createLanguageRow());
        addSpacedView(form, header);
        addSpacedView(form, createBrandTitle(20));
        // A reset takes priority, then mode 3; every other mode uses the default title.
        String title = passwordReset ? "Yeni şifreni belirle"
            : authMode == 3 ? "E-postanı doğrula" : "Topluluğa katıl.";
        addSpacedView(form, createTextView(strings.translate(title), 36, 0xff17243b, true, 600));
        addSpacedView(form, createTextView(strings.translate(
            "Hesabına giriş yap, birikimini güvenle takip et."), 16, 0xff68778e, false, 400));
        EditText email = createInputField("E-posta adresi", false);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setAutofillHints("emailAddress");
        email.setText(emailInput);
        String submitLabel = "Hesap oluştur";
        // The two-option switch appears only for modes 0 and 1; it shares one AuthActionListener
        // that receives the email field.
        if (!passwordReset && authMode < 2) {
            AuthActionListener modeSwitch = new AuthActionListener(this, email, 0);
            LinearLayout modes = createRow();
            applyPadding(modes, 3, 3);
            modes.setBackground(roundedBackground(0xffe6e9ee, 9));
            for (int index = 0; index < 2; index++) {
                String label = index == 0 ? "Giriş yap" : "Hesap oluştur";
                TextView option = createTextView(strings.translate(label), 14, 0xff17243b, false, 500);
                option.setGravity(Gravity.CENTER);
                option.setMinHeight(dp(31));
                option.setPadding(dp(4), dp(6), dp(4), dp(6));
                if (authMode == index) {
                    option.setBackground(roundedBackground(0xffffffff, 7));
                    option.setElevation(dp(1));
                }
                // The tapped index 0 or 1 goes to the listener; the selected option is shown with
                // a white raised background.
                option.setOnClickListener(new ItemClickListener(this, modeSwitch, index));
                option.setFocusable(true);
                addWeighted(modes, option);
            }
            addSpacedView(form, modes);
        }
        EditText password = createInputField("Şifre", true);
        EditText passwordRepeat = createInputField("Şifreyi tekrar gir", true);
        EditText referralCode = createInputField("referral.optionalCode", false);
        EditText verificationCode = createInputField("Doğrulama kodu", false);
        // Referral codes take digits only, at most 10; verification codes take digits with no
        // length limit.
        referralCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        referralCode.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
        verificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // In reset mode only the two password fields and the save button are drawn, and the method
        // returns.
        if (passwordReset) {
            addSpacedView(form, password);
            addSpacedView(form, passwordRepeat);
            addSpacedView(form, createButton("Şifreyi kaydet",
                new PasswordSaveListener(this, password, passwordRepeat, 0), true));
            return;
        }
        // Mode 3 shows the stored email as text, the code field, and two links; there is no
        // editable email.
        if (authMode == 3) {
            addSpacedView(form, createTextView(emailInput, 15, 0xff17243b, false, 400));
            addSpacedView(form, createTextView(strings.translate(
                "E-postandaki bağlantıyı bu cihazda aç. Mesajda kod bulunuyorsa aşağıya da girebilirsin."),
                15, 0xff68778e, false, 400));
            addSpacedView(form, verificationCode);
            addSpacedView(form, createButton("Kodu doğrula",
                new AuthActionListener(this, verificationCode, 1), true));
            addSpacedView(form, createLinkButton("Yeniden gönder", new ActionListener(this, 7)));
            addSpacedView(form, createLinkButton("Geri dön", new ActionListener(this, 8)));
            return;
        }
        // Mode 0 shows email and password. Mode 1 adds the repeat field, the referral code field
        // and a hint. Mode 2 shows the email only.
        addSpacedView(form, email);
        if (authMode != 2) {
            addSpacedView(form, password);
            if (authMode == 1) {
                addSpacedView(form, passwordRepeat);
                addSpacedView(form, referralCode);
                addSpacedView(form, createTextView(strings.translate("referral.signupHint"), 13,
                    0xff68778e, false, 400));
            }
        }
        // Label per mode: 2 sends the reset link, 1 creates an account, and anything else signs
        // in.
        if (authMode == 2) {
            submitLabel = "Yenileme bağlantısı gönder";
        } else if (authMode != 1) {
            submitLabel = "Giriş yap";
        }
        // All four fields go to LoginListener, including ones not added to the form in the current
        // mode.
        addSpacedView(form, createButton(submitLabel,
            new LoginListener(this, email, password, referralCode, passwordRepeat), true));
        addSpacedView(form, createLinkButton(authMode == 2 ? "Girişe dön" : "Şifremi unuttum",
            new AuthActionListener(this, email, 2)));
    }

    /**
     * The hourly bonus rate over the four hours as a percentage of the session reward, while a
     * session and the bonus are both live: rate 1 with reward 20 gives 1*4/20*100 = 20.
     */
    public final double bonusPercent() {
        double reward = sessionState.optDouble("sessionReward", 20.0);
        if (remainingSessionSeconds() > 0.0 && sessionState.optDouble("bonusValidUntil", 0.0) > elapsedSeconds()) {
            return sessionState.optDouble("bonusHourlyRate", 0.0) * 4.0 / reward * 100.0;
        }
        return 0.0;
    }

    /**
     * The text is translated first, so both keys and literal text can be passed.
     */
    public final TextView createLabel(String text, float sizeSp, int weight, int color, float spacing) {
        TextView view = createTextView(strings.translate(text), sizeSp, color, false, weight);
        // Letter spacing is in ems, so the spacing value acts roughly like sp: 2 at 12 sp gives
        // 0.1667 em.
        view.setLetterSpacing(spacing / sizeSp);
        return view;
    }

    /**
     * Vertical LinearLayout; most sections stack inside these.
     */
    public final LinearLayout createColumn() {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        return column;
    }

    /**
     * One TextView with a large coloured amount and a smaller grey suffix, each part with its own
     * font weight.
     */
    public final TextView createAmountText(String amount, float amountSize, int amountColor,
        String suffix, float suffixSize, int suffixWeight) {
        SpannableString text = new SpannableString(amount + suffix);
        int length = amount.length();
        text.setSpan(new CustomTypefaceSpan(fonts.typeface(700, true)), 0, length, 0);
        // AbsoluteSizeSpan takes pixels, and dp() uses density rather than scaledDensity, so both
        // parts keep their size whatever the system font scale.
        text.setSpan(new AbsoluteSizeSpan(dp(amountSize)), 0, length, 0);
        text.setSpan(new ForegroundColorSpan(amountColor), 0, length, 0);
        text.setSpan(new CustomTypefaceSpan(fonts.typeface(suffixWeight, false)), length, text.length(), 0);
        text.setSpan(new AbsoluteSizeSpan(dp(suffixSize)), length, text.length(), 0);
        text.setSpan(new ForegroundColorSpan(0xff68778e), length, text.length(), 0);
        // The base size and colour are overridden across the whole text by the spans above.
        TextView view = createTextView("", amountSize, amountColor, true, 700);
        view.setText(text);
        return view;
    }

    /**
     * Only the exact scheme, host and /callback path are handled; any other URI is ignored.
     */
    public final void handleAuthCallback(Uri uri) {
        if ("exampleapp".equals(uri.getScheme()) && "auth".equals(uri.getHost())
            && "/callback".equals(uri.getPath())) {
            // The data is cleared so later reads of getIntent() no longer see this callback.
            getIntent().setData(null);
            runWithLoading(new AuthCallbackTask(3, this, uri), new ActionListener(this, 2), true);
        }
    }

    /**
     * Borderless accent text at least 44 dp tall; the label is translated, and clicks go through
     * RunnableClickListener variant 2.
     */
    public final TextView createLinkButton(String label, Runnable action) {
        TextView button = createTextView(strings.translate(label), 16, 0xff4080f0, false, 400);
        button.setMinHeight(dp(44));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setFocusable(true);
        button.setOnClickListener(new RunnableClickListener(this, action, 2));
        return button;
    }
}
