/*
 * Handles taps on MainActivity's main menu items. The kind, fixed at construction, selects the
 * action: the start-session dialog, the referrals tab, the profile, support, a language picker
 * sheet or an external web page. Most branches only call an activity method, but the language
 * branch builds its sheet rows here.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import network.interai.app.MainActivity;

import org.json.JSONArray;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kinds 0 and 1 lead to the same dialog.
            case 0: {
                activity.showStartSessionDialog();
                break;
            }
            case 1: {
                activity.showStartSessionDialog();
                break;
            }
            case 2:
                // The tab is set before renderRoot() so the redraw shows tab 2, and only then are
                // the referrals loaded.
                activity.selectedTab = 2;
                activity.renderRoot();
                activity.loadReferrals(0);
                break;
            case 3: {
                activity.showProfile();
                break;
            }
            case 4: {
                activity.showSupportScreen();
                break;
            }
            case 5:
                // Shows the language picker sheet, marking the current language.
                if (!activity.loading) {
                    LinearLayout column = activity.createColumn();
                    column.setPadding(activity.dp(20.0f), activity.dp(8.0f), activity.dp(20.0f), activity.dp(20.0f));
                    // Forcing left-to-right keeps the rows in the same layout even when a
                    // right-to-left language is active.
                    column.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    // Each language entry is a JSON array read by position. Index 0 is the code
                    // compared with the current language, index 1 is the label and content
                    // description, and index 2 is a short text shown in a fixed 48 dp column.
                    for (int index = 0; index < activity.strings.languages.length(); index++) {
                        JSONArray entry = activity.strings.languages.optJSONArray(index);
                        String code = entry.optString(0);
                        LinearLayout row = activity.createRow();
                        activity.applyPadding(row, 14, 17);
                        row.addView(activity.createTextView(entry.optString(2), 25.0f, -15260613, false, 400), new LinearLayout.LayoutParams(activity.dp(48.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
                        MainActivity.addWeighted(row, activity.createTextView(entry.optString(1), 16.0f, -15260613, false, 400));
                        // Only the row whose code equals the current language gets a check icon
                        // and is marked selected.
                        if (code.equals(activity.strings.language)) {
                            row.addView(new IconView(-12549904, activity, "check"), new LinearLayout.LayoutParams(activity.dp(20.0f), activity.dp(20.0f)));
                        }
                        row.setContentDescription(entry.optString(1));
                        row.setSelected(code.equals(activity.strings.language));
                        row.setFocusable(true);
                        // Each row passes its own language code to a kind 1 UrlClickListener.
                        row.setOnClickListener(new UrlClickListener(activity, code, 1));
                        column.addView(row);
                    }
                    activity.showSheet(activity.strings.translate("Dil"), column, 0.92d, null);
                }
                break;
            // Any kind from 6 upward, or a negative one, opens a fixed web address. If no app can
            // handle it, the address is shown in an alert instead.
            default: {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/example_account")));
                } catch (ActivityNotFoundException e) {
                    activity.showAlert("https://x.com/example_account");
                }
                break;
            }
        }
    }
}
