/*
 * Wraps the private "storage" preferences file: get reads a string, or null when the key is
 * missing, and put writes or removes it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Small persistent key-value store of the app (session, pending PKCE verifier, push state). */
public final class LocalStorage {
    public final SharedPreferences preferences;

    public LocalStorage(int kind, Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    /** A null value removes the key. */
    public void put(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        (value == null ? editor.remove(key) : editor.putString(key, value)).commit();
    }
}
