/*
 * Wraps a SharedPreferences file kept in device-protected storage and moves it there from the
 * normal storage context when constructed. A separate record file remembers which names were
 * moved. Writes use commit, so remove and putString report whether the write was persisted.
 */
package push.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class PreferencesStore {
    public SharedPreferences preferences;

    public PreferencesStore(Context context, String prefsName) {
        Objects.requireNonNull(context, "context is null!");
        Context deContext = context.createDeviceProtectedStorageContext();
        SharedPreferences defPrefs = deContext.getSharedPreferences("move_to_de_records", 0);
        // When the move returns false the marker stays unset, so the next construction tries the
        // move again.
        if (!defPrefs.getBoolean(prefsName, false)) {
            if (deContext.moveSharedPreferencesFrom(context, prefsName)) {
                SharedPreferences.Editor defEditor = defPrefs.edit();
                defEditor.putBoolean(prefsName, true);
                defEditor.apply();
            }
        }

        this.preferences = deContext.getSharedPreferences(prefsName, 0);
    }

    public boolean remove(String key) {
        boolean result = false;
        // A missing key returns false without editing, as does a null preferences field.
        if (this.preferences == null || !this.preferences.contains(key)) {
            return result;
        }

        SharedPreferences.Editor editor = this.preferences.edit();
        if (editor != null) {
            result = editor.remove(key).commit();
        }

        return result;
    }

    public boolean putString(String key, String value) {
        boolean result = false;
        if (this.preferences == null) {
            return result;
        } else {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (editor != null) {
                result = editor.putString(key, value).commit();
            }

            return result;
        }
    }
}
