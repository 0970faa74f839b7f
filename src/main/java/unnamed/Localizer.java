/*
 * Loads one language's text map from assets and answers lookups from it. The constructor offers
 * three languages, reads the saved choice or the device language, and calls use. use checks the
 * code against the list and loads that language's file, and translate then reads from the loaded
 * map.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// The app's texts: one JSON file of key -> text per language under assets/Localizations/.
public final class Localizer {
    public final Context context;
    public String language;
    // [code, name, leading text] per offered language.
    public JSONArray languages;
    public JSONObject texts;

    // The saved choice, else the device's language when offered, else Turkish.
    public Localizer(Context context) throws Exception {
        this.context = context;
        languages = new JSONArray("[[\"tr\",\"Türkçe\",\"TR\"],[\"en\",\"English\",\"EN\"],[\"ur\",\"اردو\",\"UR\"]]");
        use(context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .getString("language", Locale.getDefault().getLanguage()));
    }

    public void use(String code) throws Exception {
        // Starts at tr and is replaced only by a code found in the list, so "de" loads tr.json
        // while "en" loads en.json.
        language = "tr";
        for (int index = 0; index < languages.length(); index++) {
            if (languages.getJSONArray(index).getString(0).equals(code)) language = code;
        }
        // A missing or malformed file throws here, after language has already changed, and texts
        // then keeps its old map.
        texts = new JSONObject(loadAsset("Localizations/" + language + ".json"));
    }

    // A key with no text is shown as itself (the Turkish texts are their own keys).
    public String translate(String key) {
        return texts.optString(key, key);
    }

    public String loadAsset(String path) throws Exception {
        try (InputStream input = context.getAssets().open(path)) {
            return new String(ApiClient.readAll(input), StandardCharsets.UTF_8);
        }
    }
}
