/*
 * Opens a named preferences file in device-protected storage, which is readable before the user
 * unlocks the device, and writes single keys synchronously. The constructor moves any existing
 * file there once and records the move under the file name in a separate record file.
 */
package push;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(Context context, String prefsName) {
        if (context == null) {
            throw new NullPointerException("context is null!");
        } else {
            Context deContext = context.createDeviceProtectedStorageContext();

            // Move the preferences file to device-protected storage once and remember that it was moved
            SharedPreferences moveRecordPrefs = deContext.getSharedPreferences("move_to_de_records", Context.MODE_PRIVATE);
            // If a move fails, nothing is recorded, so the move is tried again on the next
            // construction.
            boolean moved = moveRecordPrefs.getBoolean(prefsName, false);
            if (!moved && deContext.moveSharedPreferencesFrom(context, prefsName)) {
                SharedPreferences.Editor editor = moveRecordPrefs.edit();
                editor.putBoolean(prefsName, true);
                editor.apply();
            }
            this.prefs = deContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public boolean removeKey(String key) {
        if (this.prefs == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = this.prefs.edit();
            // commit writes synchronously and returns whether the write was stored, unlike the
            // apply call above.
            return editor == null ? false : editor.remove(key).commit();
        }
    }

    public boolean putString(String key, String value) {
        if (this.prefs == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = this.prefs.edit();
            return editor == null ? false : editor.putString(key, value).commit();
        }
    }
}
