/*
 * Runs one action of the main activity, picked by the kind given at construction; most kinds
 * redraw the screen, open a screen or start an intent. Kind 0 snapshots the displayed state when
 * it is built and compares it when it runs, so a refresh that changed nothing leaves the screen
 * alone. Kind 7 hands a kind 9 listener to runWithLoading to follow its request.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import network.interai.app.MainActivity;

import org.json.JSONObject;

/** The activity's actions by kind (9: the check-your-mail alert after resend or recovery). */
public final class ActionListener implements Runnable {
    final MainActivity activity;
    final int kind;
    /** Kind 0, a refresh's done-action: what the screen showed of the state when the refresh was queued. */
    final String shown;

    public ActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // The snapshot must be taken here, before the refresh changes the state; the other kinds
        // never compare and keep null.
        shown = kind == 0 ? shown(activity) : null;
    }

    /** The loaded state that renderRoot draws, less the figures that the tick updates (updateBalanceViews). */
    static String shown(MainActivity activity) {
        JSONObject state = activity.sessionState;
        // opt() gives null for a missing key and concatenation writes it as "null", so a key that
        // appears or disappears counts as a change; the referral state is compared through its
        // string form.
        return state.opt("sessionStart") + " " + state.opt("sessionReward") + " " + state.opt("bonusHourlyRate")
            + " " + state.opt("entries") + " " + activity.referralState;
    }

    @Override public void run() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // A refresh redraws, losing what is typed and where the user is, only for a change that
                // the screen must show, or to end a first load that failed.
                if (activity.firstLoad || !shown.equals(shown(activity))) {
                    // Cleared so that later refreshes redraw only when the snapshot differs.
                    activity.firstLoad = false;
                    activity.renderRoot();
                }
                break;
            case 1:
            // Kinds 1 and 2 redraw unconditionally and end the first load, whatever the state.
            case 2:
                activity.firstLoad = false;
                activity.renderRoot();
                break;
            case 3:
                // Shares the referral code as plain text through the system chooser, so the user
                // picks the receiving app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    activity.strings.translate("Davet kodum:") + " " + activity.referralState.optString("code"));
                activity.startActivity(Intent.createChooser(send, activity.strings.translate("Davet et")));
                break;
            case 4:
                // Passes how many referral entries are already loaded.
                activity.loadReferrals(activity.referralEntries.length());
                break;
            case 5:
                activity.showInbox();
                break;
            case 6:
                activity.showProfile();
                break;
            case 7:
                // The e-mail is read now, so the background request uses the value at the time of
                // the tap.
                String email = activity.emailInput;
                // Resends the sign-up mail with a fresh code challenge for the sign-up flow; the
                // kind 9 listener passed along shows the check-your-mail alert.
                activity.runWithLoading(() -> ApiClient.request("/auth/v1/resend", ApiClient.jsonObject("type",
                    "signup", "email", email, "code_challenge", activity.createCodeChallenge("signup"),
                    "code_challenge_method", "s256"), null, "POST"), new ActionListener(activity, 9), true);
                break;
            case 8:
                activity.authMode = 0;
                activity.renderRoot();
                break;
            case 9:
                activity.showAlert(activity.strings.translate("E-postanı kontrol et."));
                break;
            case 11:
                activity.showWhitePaper();
                break;
            case 12:
                activity.confirmLogout();
                break;
            case 13:
                try {
                    // Without an app that handles mailto links, startActivity throws and the
                    // address is shown in an alert instead.
                    activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@interai.network")));
                } catch (ActivityNotFoundException none) {
                    activity.showAlert("support@interai.network");
                }
                break;
            // Any other kind, including 10, which has no case, just redraws.
            default:
                activity.renderRoot();
        }
    }
}
