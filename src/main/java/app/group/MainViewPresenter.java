package app.group;

import com.ellerio.quan.data.UnpaidOrder;
import com.ellerio.quan.data2.InAppNotification;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.AgreeAgreementsRequest;
import com.ellerio.quan.network.apireq.request.GetUnpaidOrdersRequest;
import com.ellerio.quan.network.apireq.request.InAppNotificationsRequest;
import com.ellerio.quan.utils.Logger2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.ApiResult;
import api.events.UpdateMessageCountEvent;
import app.checkin3.AgreementType;
import app.image.MainView;
import app.manager.SettingManager;
import events.PermissionRequester;

/**
 * Launch flow of the main screen: after the view is attached it offers, one at a time, the
 * updated user agreement, an unpaid order and the in-app notifications, and keeps the
 * notifications tab's red dot in step with the unread dynamics.
 */
public class MainViewPresenter {
    private static final String TAG = "MainViewPresenter";

    private MainView view;

    private MainViewPresenter() {
    }

    public static MainViewPresenter create() {
        return new MainViewPresenter();
    }

    public void attachView(MainView view) {
        this.view = view;
        EventBus.getDefault().register(this);
        // The agreement comes first; the other prompts wait for the next launch when it is shown.
        if (SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.USER_AGREEMENT)) {
            view.showUserAgreementUpdateDialog();
            return;
        }
        loadUnpaidOrders();
    }

    public void detachView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the replies of requests still running, so no callback reaches a gone view.
        RequestTagHandler.instance.cancelRequests(this);
        view = null;
    }

    /**
     * Back on the main screen keeps the activity alive and only moves the app to the background.
     */
    public void hideContent() {
        if (view != null) {
            view.hideView();
        }
    }

    /**
     * The user agreed to the updated user agreement: the server is told, and the prompt is not
     * shown again once it confirms.
     */
    public void acknowledgeUserAgreement() {
        AgreeAgreementsRequest.AgreeAgreementsRequestBuilder builder =
                new AgreeAgreementsRequest.AgreeAgreementsRequestBuilder(new AgreeAgreementsRequest.AgreeAgreementsBaseBuilder() {
                    @Override
                    public void onResult(ApiResult result, AgreeAgreementsRequest.AgreeAgreementsResponse response) {
                        if (result == null || result.isFailed()) {
                            Logger2.warn(TAG, "agree user agreement failed: " + result);
                            return;
                        }
                        SettingManager.getInstance().removeMustUpdatedAgreement(AgreementType.USER_AGREEMENT);
                    }
                });
        builder.setType(AgreementType.USER_AGREEMENT);
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    /**
     * The user left the agreement page without agreeing: the agreement still has to be accepted,
     * so the prompt comes back.
     */
    public void enableLogging() {
        if (view != null && SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.USER_AGREEMENT)) {
            view.showUserAgreementUpdateDialog();
        }
    }

    private void loadUnpaidOrders() {
        GetUnpaidOrdersRequest.GetUnpaidOrdersRequestBuilder builder =
                new GetUnpaidOrdersRequest.GetUnpaidOrdersRequestBuilder(new GetUnpaidOrdersRequest.GetUnpaidOrdersRequestBuilderBase() {
                    @Override
                    public void onResult(ApiResult result, GetUnpaidOrdersRequest.GetUnpaidOrdersResponse response) {
                        if (view == null) {
                            return;
                        }
                        if (result != null && !result.isFailed() && response != null && !response.getUnpaidOrders().isEmpty()) {
                            // One prompt per launch: an unpaid order replaces the notifications.
                            UnpaidOrder order = response.getUnpaidOrders().get(0);
                            view.showUnpaidOrderDialog(order);
                            return;
                        }
                        loadInAppNotifications();
                    }
                });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    private void loadInAppNotifications() {
        InAppNotificationsRequest.NotificationsBuilder builder =
                new InAppNotificationsRequest.NotificationsBuilder(new InAppNotificationsRequest.NotificationsListener() {
                    @Override
                    public void onResult(ApiResult result, InAppNotificationsRequest.NotificationsResponse response) {
                        if (view == null || result == null || result.isFailed() || response == null) {
                            return;
                        }
                        List<InAppNotification> notifications = response.getInAppNotifications();
                        if (notifications == null) {
                            return;
                        }
                        // The first notification the view can show is shown; the rest wait.
                        for (InAppNotification notification : notifications) {
                            if (view.showInAppNotification(notification)) {
                                return;
                            }
                        }
                    }
                });
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMessageCountEvent event) {
        if (view == null) {
            return;
        }
        view.showDynamicTabRedPoint(view.hasUnread(event.getNeedUpdateNewMessageCount()), false, 0, true);
    }

    /**
     * Posted when fresh settings say the user agreement has to be accepted again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionRequester event) {
        if (view != null) {
            view.showUserAgreementUpdateDialog();
        }
    }
}
