/*
 * A click handler. For kind 0 it opens value as a link. For any other kind it stores value as the
 * language, switches strings to it and rebuilds the screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import network.interai.app.MainActivity;

// Kind 0 opens the link in the browser; kind 1 switches to the language code and keeps it.
public final class UrlClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String value;
    public final int kind;

    public UrlClickListener(MainActivity activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
            } catch (ActivityNotFoundException error) {
                // When no app can handle the link, the raw link text is shown in an alert instead.
                activity.showAlert(value);
            }
            return;
        }
        activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
            .putString("language", value).apply();
        try {
            activity.strings.use(value);
        } catch (Exception error) {
            activity.showError(error);
            return;
        }
        // Looping over a copy keeps the loop valid even if dismissing a dialog removes it from
        // activity.dialogs.
        for (Dialog dialog : new ArrayList<>(activity.dialogs)) dialog.dismiss();
        activity.renderRoot();
    }
}
