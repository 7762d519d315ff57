package app.image;

import android.app.Activity;
import android.content.Context;

import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.data2.InAppNotification;

/**
 * The main screen as its launch flow presenter (app.group.MainViewPresenter) sees it.
 */
public interface MainView {
    Activity getActivity();

    Context getContext();

    /** Sends the app to the background instead of closing the main screen. */
    void hideView();

    void switchToGroupTab();

    void showDiscoverTips();

    /** True when the notifications tab holds unread items. */
    boolean hasUnread(boolean refresh);

    void showDynamicTabRedPoint(boolean needShow, boolean force, long count, boolean animate);

    void showMeTabRedPoint(boolean forceShow);

    /** Returns whether the notification was shown. */
    boolean showInAppNotification(InAppNotification notification);

    void showUnpaidOrderDialog(UnpaidOrder unpaidOrder);

    void showUserAgreementUpdateDialog();
}
