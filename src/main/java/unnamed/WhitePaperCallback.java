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
    public final ArrayList headings;
    public final ArrayList titles;
    public final LinearLayout content;

    public WhitePaperCallback(MainActivity activity, ArrayList headings, ArrayList titles,
        LinearLayout content) {
        this.activity = activity;
        this.headings = headings;
        this.titles = titles;
        this.content = content;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity).setTitle(activity.strings.translate("Belge bölümleri"))
            .setItems((CharSequence[]) titles.toArray(new CharSequence[0]), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ScrollView) content.getParent()).scrollTo(0, ((View) headings.get(which)).getTop());
    }
}
