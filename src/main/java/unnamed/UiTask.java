/*
 * Branches on kind: 3 hands the fetched posts to addCommunityPosts, and any other kind builds the
 * update dialog. first and second are cast differently in each branch. The caller must pair kind
 * with matching argument types, or a ClassCastException results.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.LinearLayout;

import network.interai.app.MainActivity;

import org.json.JSONArray;

/** MultiTask's results on the main thread: kind 0 offers a newer version, kind 3 shows fetched community posts. */
public final class UiTask implements Runnable {
    private final MainActivity activity;
    private final Object first;
    private final Object second;
    private final int kind;

    public UiTask(MainActivity activity, Object first, Object second, int kind) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override public void run() {
        if (kind == 3) {
            activity.addCommunityPosts((JSONArray) second, (LinearLayout) first);
            return;
        }
        // first is the version name, second the download's Uri; the link opens like any other link.
        Localizer strings = activity.strings;
        // The negative button has no listener, so it just closes the dialog. The positive button
        // delegates to a kind-0 UrlClickListener, whose link branch never reads the view, so
        // onClick(null) goes straight to startActivity.
        new AlertDialog.Builder(activity).setTitle(strings.translate("update.title"))
            .setMessage(strings.translate("update.message") + " " + first)
            .setNegativeButton(strings.translate("Vazgeç"), null)
            .setPositiveButton(strings.translate("update.open"),
                (dialog, which) -> new UrlClickListener(activity, second.toString(), 0).onClick(null))
            .show();
    }
}
