/*
 * Tracks the app's open activities in order and turns session events from the EventBus into
 * blocking dialogs shown on the topmost live activity. The manager subscribes to the bus when the
 * first activity is added. It unsubscribes when removeActivity empties the list or finishAll runs.
 * Logout, expired-login and restricted-access events stop the long connection and show one dialog
 * at a time through showAlertDialog. Dismissing that dialog finishes every activity and then
 * resets, restarts or logs out. Auth failures also clear the Session.
 */
package app.manager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.LoginActivity;
import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.views.AlertDialogPlus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.session.LogoutDelegate;
import api.events.AccessRestrictedEvent;
import api.events.AuthFailureEvent;
import api.events.LoginExpiredEvent;
import api.events.LogoutEvent;
import app.websocket.WsLongConnection;

public class ActivityStackManager {
    private static final String TAG = "ActivityManager";

    /**
     * Kept in the order added; the last entry that is not finishing is treated as the top
     * activity.
     */
    private final ArrayList<AppCompatActivity> activities = new ArrayList<>();
    /**
     * True while subscribed on the default EventBus. It is set by the first addActivity and
     * cleared when the list empties or finishAll runs.
     */
    private boolean registered = false;
    /**
     * Any showAlertDialog call made while this is true is dropped. Only the dialog's dismiss
     * listener sets it back to false.
     */
    private boolean dialogShowing = false; // 是否有对话框正在展示

    private static final ActivityStackManager instance = new ActivityStackManager();

    /**
     * 移除指定的Activity.
     */
    public void removeActivity(AppCompatActivity act) {
        if (activities.contains(act)) {
            activities.remove(act);
        }
        // Once no activity remains the manager unsubscribes, so session events that arrive with no
        // screen up are not received.
        if (activities.isEmpty() && registered) {
            unregisterEvents();
        }
    }

    public static ActivityStackManager getInstance() {
        return instance;
    }

    /**
     * 获取当前正在操作的Activity
     */
    public Activity getTopActivity() {
        Activity topAct = null;
        // 找最后一个没有finished的activity
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity act = activities.get(i);
            if (act == null) {
                continue;
            }
            // A closing activity is never chosen to host a dialog; null is returned when every
            // entry is null or finishing.
            if (act.isFinishing()) {
                continue;
            }
            topAct = act;
            break;
        }
        return topAct;
    }

    /**
     * 获取未结束activity数量
     */
    public int getActiveActivityCount() {
        int count = 0;
        for (Activity act : activities) {
            if (!act.isFinishing()) {
                count++;
            }
        }
        return count;
    }

    private void registerEvents() {
        registered = true;
        EventBus.getDefault().register(this);
    }

    private void unregisterEvents() {
        EventBus.getDefault().unregister(this);
        registered = false;
    }

    /**
     * 添加到栈中
     */
    public void addActivity(AppCompatActivity act) {
        activities.add(act);
        // Only the first add registers; later adds leave the existing subscription as it is.
        if (!registered) {
            registerEvents();
        }
    }

    /**
     * 是否有指定class的Activity
     */
    public boolean hasActivity(Class<? extends AppCompatActivity> cls) {
        boolean ret = false;
        for (AppCompatActivity act : activities) {
            // This is an exact class match, so an instance of a subclass of cls does not count.
            if (act.getClass() == cls) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 关闭所有的Activity.
     */
    public void finishAll() {
        try {
            for (Activity act : activities) {
                if (!act.isFinishing()) {
                    act.finish();
                }
            }
            // The list is emptied after the finish calls, so entries removed later by the closing
            // activities are already gone.
            activities.clear();

            if (registered) {
                unregisterEvents();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    /**
     * 关闭指定类型的Activity
     */
    public void finishActivitiesOf(Class<? extends AppCompatActivity> cls) {
        // Iterates over a copy because matches are removed from the live list inside the loop,
        // which would throw ConcurrentModificationException on the list itself.
        List<Activity> activitiesToFinish = new ArrayList<>(activities);
        for (Activity act : activitiesToFinish) {
            if (act.getClass() == cls) {
                if (!act.isFinishing()) {
                    act.finish();
                }
                if (activities.contains(act)) {
                    activities.remove(act);
                }
            }
        }
    }

    /**
     * 关闭除了自己以外的指定Act
     */
    public void finishOtherActivities(Class<? extends AppCompatActivity> cls, AppCompatActivity activity) {
        List<Activity> activitiesToFinish = new ArrayList<>(activities);
        for (Activity act : activitiesToFinish) {
            // The caller's own instance survives even when its class is cls, so only the other
            // instances of that class are closed.
            if (act.getClass() == cls && act != activity) {
                if (!act.isFinishing()) {
                    act.finish();
                }
                activities.remove(act);
            }
        }
    }

    /**
     * 展示错误专用的弹出框，主动登出
     */
    private void showErrorDialog(@Nullable String message, @StringRes int messageRes) {
        // The connection stops before the dialog is tried, so it stops even when no dialog can be
        // shown.
        WsLongConnection.INSTANCE.stop();

        // There is no confirm action; the reset runs when the dialog is dismissed.
        showAlertDialog(message, messageRes, null, this::resetAndGoHome);
    }

    /**
     * 展示违规警告信息
     */
    private void showAccountWarningDialog(String message) {
        WsLongConnection.INSTANCE.stop();

        // Confirm opens the appeals page; dismissal runs openFeedbackPage, which finishes every
        // activity and logs out through LogoutDelegate.
        showAlertDialog(message, R.string.ask_for_test, this::openAppealsPage, this::openFeedbackPage);
    }

    /**
     * 登陆状态失效后弹出框，主动登出
     */
    private void alertAuthFailure2() {
        WsLongConnection.INSTANCE.stop();

        Activity topActivity = getTopActivity();
        Logger2.i(TAG, "alertAuthFailure(); topActivity: " + topActivity);
        // No dialog is shown when the top activity is null or is LoginActivity itself.
        if (topActivity != null && topActivity.getClass() != LoginActivity.class) {//如果不是LoginActivity，对话框消失后重启
            //后台收到非法token被登出时，先Dialog提示一下
            int messageRes = R.string.session_falsify_tip;

            showAlertDialog(
                null,
                messageRes,
                null,
                ActivityStackManager::restartApp
            );
        }
        // This runs at once, before any dialog is dismissed, so the session is cleared whether or
        // not a dialog appeared.
        Session.INSTANCE.clear();
    }

    /**
     * 展示对话框的具体实现逻辑
     *
     * @param messageStr       可选的文本信息。例如部分场景，服务端会返回错误描述，并展示在对话框中
     * @param messageRes       文本信息资源id
     * @param clickHandler     点击确认按钮后的操作
     * @param dismissedHandler 对话框消失后的操作
     */
    private void showAlertDialog(
        @Nullable String messageStr,
        @StringRes int messageRes,
        Runnable clickHandler,
        Runnable dismissedHandler
    ) {
        Activity act = getTopActivity();
        // With no live activity there is nothing to attach the dialog to. The flag stays false, so
        // a later event can still show a dialog.
        if (act == null) {
            Logger2.w(TAG, "getTopActivity get null,message:" + messageStr);
            return;
        }
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        // Example: a null or empty server message falls back to the text of messageRes.
        String message = TextUtils.isEmpty(messageStr) ? StringResUtils.getString(messageRes) : messageStr;

        AlertDialogPlus alert = new AlertDialogPlus(act);
        alert.setCancelable(false);
        alert.setMessage(message);

        // A null listener is passed when the caller gave no confirm action.
        AlertDialogPlus.ButtonListener listener = clickHandler != null ? (dialog -> {
            clickHandler.run();
        }) : null;
        alert.setPositiveButton(StringResUtils.getString(R.string.confirm), listener);
        // The handler runs before the flag is cleared, so any dialog requested from inside the
        // handler is dropped.
        alert.setDismissListener(dialog -> {
            if (dismissedHandler != null) {
                dismissedHandler.run();
            }
            dialogShowing = false;
        });
        alert.show();
    }

    private void resetAndGoHome() {
        // Read before finishAll, because finishAll empties the list and getTopActivity would then
        // return null.
        Activity topActivity = getTopActivity();
        ActivityStackManager.getInstance().finishAll(); // 关闭其他的activity

        // 重置环境
        LogoutDelegate.create(topActivity, TAG).logoutAndRestart();
    }

    /**
     * 回到主页
     */
    private static void restartApp() {
        // Static so it can be passed as the method reference ActivityStackManager::restartApp.
        ActivityStackManager.getInstance().finishAll(); // 关闭其他的activity
        App.getInstance().restart();
    }

    /**
     * 跳转到申诉页面
     */
    private void openAppealsPage() {
        Activity activity = getTopActivity();
        if (activity != null) {
            TBSX5BrowserActivity.start(activity, "https://support.example/appeals.html");
        }
    }

    /**
     * 跳转到反馈页面
     */
    private void openFeedbackPage() {
        Activity activity = getTopActivity();
        // The activity is captured first for the same reason as in resetAndGoHome: finishAll
        // empties the list.
        ActivityStackManager.getInstance().finishAll(); // 关闭其他的activity

        LogoutDelegate.create(activity, TAG).performLogout(false);
    }

    /**
     * All four handlers run on the main thread, so the dialog flag and the list are touched on
     * that thread from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        showErrorDialog(event.getMessage(), R.string.session_expired_tip);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginExpiredEvent event) {
        showErrorDialog(event.getMessage(), R.string.authentication_error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccessRestrictedEvent event) {
        showAccountWarningDialog(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthFailureEvent event) {
        alertAuthFailure2();
    }
}
