/*
 * Shows a list dialog of section titles; picking entry n scrolls the content's enclosing
 * ScrollView to the top of heading n. titles and headings must be parallel lists of the same order
 * and length. Otherwise the index picks the wrong heading or throws.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import network.interai.app.MainActivity;

// The White Paper's section list: picking a "## " heading scrolls the sheet to it.
public final class WhitePaperCallback implements Runnable, DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final ArrayList<? extends View> headings;
    public final ArrayList<? extends CharSequence> titles;
    public final LinearLayout content;

    public WhitePaperCallback(MainActivity activity, ArrayList<? extends View> headings,
        ArrayList<? extends CharSequence> titles, LinearLayout content) {
        this.activity = activity;
        this.headings = headings;
        this.titles = titles;
        this.content = content;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity).setTitle(activity.strings.translate("Belge bölümleri"))
            .setItems(titles.toArray(new CharSequence[0]), this).show();
    }

    /**
     * The cast requires content's parent to be a ScrollView. getTop() is measured relative to the
     * heading's own parent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ScrollView) content.getParent()).scrollTo(0, headings.get(which).getTop());
    }
}
