/*
 * Callbacks for showing the cache size, the cache-clearing state, the do-not-disturb text and a
 * new-version dot, plus the inherited progress mask.
 */
package app.image;

import android.content.Context;

/**
 * The settings screen as SettingPresenter drives it.
 */
public interface SettingsView extends MaskProgressHost {

    Context getContext();

    void setCacheSizeText(String text);

    void setClearCacheStatus(boolean clearing);

    void setDoNotDisturbText(String doNotDisturbText);

    void showNewVersionRedPoint(boolean show);
}
