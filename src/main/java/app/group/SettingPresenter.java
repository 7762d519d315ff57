/*
 * Backs the settings screen. attachView reads the user's do-not-disturb mode from AppPrefs, shows
 * the new-version dot, registers on EventBus, requests the cache size asynchronously and labels
 * the current mode. detachView clears the view and unregisters, so the two calls must be paired.
 * The open methods launch screens using the view's context and need an attached view, while the
 * asynchronous cache callbacks check for one first.
 */
package app.group;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.AboutActivity;
import com.ellerio.quan.activities.AccountManageActivity;
import com.ellerio.quan.activities.ApkUpgradeActivity;
import com.ellerio.quan.activities.BlockedMembersActivity;
import com.ellerio.quan.activities.NotificationSettingsActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.StringResUtils;

import org.greenrobot.eventbus.ThreadMode;

import account.session.LogoutDelegate;
import api.events.ApkUpgradeEvent;
import api.events.NotificationModeChangedEvent;
import app.checkin3.NotificationMode;
import app.image.SettingsView;
import app.manager.ApkUpgradeManager;
import app.manager.CacheCleaner;
import app.manager.SettingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingPresenter {
    /**
     * The tag handed to LogoutDelegate.create.
     */
    private final String tag = "SettingViewPresenter";

    private SettingsView view;
    /**
     * Stays DISABLED until attachView reads the stored preference, or until a
     * NotificationModeChangedEvent arrives.
     */
    private NotificationMode doNotDisturbMode = NotificationMode.DISABLED;

    private SettingPresenter() {
    }

    private void showCacheSize(long cacheSize) {
        if (!isViewAttached()) {
            return;
        }
        // A size of zero shows an empty label rather than a formatted zero; any other size, for
        // example 1048576, is formatted by FileSizeUtils.
        String showSize = cacheSize == 0 ? "" : FileSizeUtils.formatFileSize(cacheSize);
        view.setCacheSizeText(showSize);
    }

    private void clearCacheFinished() {
        if (!isViewAttached()) {
            return;
        }
        // Once clearing finishes, the in-progress state is reset and the size label is emptied,
        // without measuring the cache again.
        view.setClearCacheStatus(false);
        view.setCacheSizeText("");
    }

    /**
     * Maps each of the three modes to its label; any other value leaves the text unchanged. This
     * needs an attached view.
     */
    private void updateDoNotDisturbText() {
        if (NotificationMode.DISABLED == doNotDisturbMode) {
            view.setDoNotDisturbText(view.getContext().getString(R.string.notection));
        } else if (NotificationMode.ENABLED == doNotDisturbMode) {
            view.setDoNotDisturbText(view.getContext().getString(R.string.notification_mode_normal));
        } else if (NotificationMode.NIGHT_MODE == doNotDisturbMode) {
            view.setDoNotDisturbText(view.getContext().getString(R.string.notification_mode_do_not_disturb));
        }
    }

    public void attachView(SettingsView view) {
        this.view = view;
        // The mode is stored per user, keyed by the session's user id, with DISABLED as the
        // fallback.
        doNotDisturbMode = AppPrefs.getInstance().getDoNotDisturbMode(Session.INSTANCE.getUserId(),
                NotificationMode.DISABLED);
        // The dot is shown only while ApkUpgradeManager holds update info.
        boolean hasNewVersion = ApkUpgradeManager.INSTANCE.getCurrentUpdateInfo() != null;
        view.showNewVersionRedPoint(hasNewVersion);
        EventBus.getDefault().register(this);
        // The size arrives later through showCacheSize, which returns early if the view has been
        // detached by then.
        CacheCleaner.getCacheSize(this::showCacheSize);
        updateDoNotDisturbText();
    }

    public void openNotificationSettings() {
        NotificationSettingsActivity.launch(view.getContext());
    }

    /**
     * The view stays in the clearing state until CacheCleaner calls clearCacheFinished.
     */
    public void startClearCache() {
        view.setClearCacheStatus(true);
        CacheCleaner.clearCache(this::clearCacheFinished);
    }

    public void openHelp() {
        String url = SettingManager.getInstance().getSettings().guidance_support.help_url;
        TBSX5BrowserActivity.start(view.getContext(), url);
    }

    /**
     * Shows a progress mask and sends a logout through LogoutDelegate. onSuccess does nothing
     * here, and cleanup hides the mask. readyForResult reports whether a view is still attached.
     */
    public void clearCache() {
        view.showMaskProgress(StringResUtils.getString(R.string.doing));
        LogoutDelegate logout = LogoutDelegate.create(view.getContext(), tag);
        logout.sendLogout(new LogoutDelegate.LogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void cleanup() {
                view.hideMaskProgress();
            }

            @Override
            public boolean readyForResult() {
                return view != null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApkUpgradeEvent event) {
        view.showNewVersionRedPoint(true);
    }

    public void detachView() {
        this.view = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationModeChangedEvent event) {
        // The new mode is stored so that any later label update uses it as well.
        doNotDisturbMode = event.getMode();
        updateDoNotDisturbText();
    }

    private boolean isViewAttached() {
        return view != null;
    }

    public static SettingPresenter newInstance() {
        return new SettingPresenter();
    }

    public void openAbout() {
        AboutActivity.start(view.getContext());
    }

    public void openAccountManage() {
        AccountManageActivity.launch(view.getContext());
    }

    public void openBlockedMembers() {
        BlockedMembersActivity.start(view.getContext());
    }

    public void checkUpgrade() {
        // Passes the current update info, which may be null, as checked in attachView.
        ApkUpgradeActivity.Companion.start(view.getContext(),
                ApkUpgradeManager.INSTANCE.getCurrentUpdateInfo(), false);
    }
}
