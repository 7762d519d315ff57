/*
 * Base for presenters that turn a push or link param into the right screen. create picks the
 * subclass from the param's runtime type; the caller then attaches a view, calls start, forwards
 * activity results and finally detaches. Login is shared: showLogin launches the login screen with
 * request code 1, and onActivityResult turns that result into onLoginSuccess or a silent close.
 * Subclasses read the param and view fields directly, so code that uses the view must run while
 * attached.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.activities.LoginActivity;
import com.ellerio.quan.utils.ToastUtils2;

import app.param.AchievementParam;
import app.param.ContentParam;
import app.param.GroupParam;
import app.param.GroupParam2;
import app.param.IdParam;
import app.param.NoteParam;
import app.param.NullableGroupParam;
import app.param.PushParam;
import app.param.RangeParam;
import app.param.ResourceParam;
import app.param.ShareParams;
import app.param.SplashParam;
import app.param.TestPushParam;
import app.param.TimeParam;
import app.param.TransactionParam;
import app.param.UrlParam;
import app.param.UserGroupParam;
import app.param.ViewExaminationParam;
import app.param.ViewGroupParam;
import app.param.ViewReportParam;
import app.param.ViewTopicParam;
import app.image.SplashView;

public abstract class SplashViewPresenter<PARAM extends PushParam> {

    private final String tag = "SplashViewPresenter";

    /**
     * Null before attach and after detach; isAttached checks this field.
     */
    protected SplashView view;
    protected PARAM param;

    protected SplashViewPresenter(PARAM param) {
        this.param = param;
    }

    public abstract void start();

    public boolean isBlocking() {
        return false;
    }

    public void attach(SplashView view) {
        this.view = view;
    }

    protected boolean isAttached() {
        return view != null;
    }

    /**
     * Needs an attached view; request code 1 is what onActivityResult matches to recognise the
     * login result.
     */
    protected void showLogin() {
        LoginActivity.Companion.start(view.getActivity(), 1, null);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Object data) {
        // Codes other than 1 are left to subclasses, which call this method first.
        if (requestCode != 1) {
            return false;
        }
        // Detached presenters consume the login result without acting on it.
        if (isAttached()) {
            if (Activity.RESULT_OK == resultCode) {
                onLoginSuccess();
            } else {
                // Any result other than OK closes the view; the empty message suppresses the
                // toast.
                closeWithError("");
            }
        }
        return true;
    }

    /**
     * Default when a subclass has nothing to resume: just close.
     */
    protected void onLoginSuccess() {
        view.close();
    }

    protected void closeWithError(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils2.postShort(message);
        }
        view.close();
    }

    /**
     * Callbacks that check isAttached then drop their results.
     */
    public void detach() {
        this.view = null;
    }

    /**
     * Returns null for a param type no branch matches, and for content params that are neither
     * topics nor notes.
     */
    @Nullable
    public static SplashViewPresenter<?> create(PushParam param) {
        SplashViewPresenter<?> presenter = null;
        // Checks run top to bottom and the first match wins, so a param that is an instance of
        // several listed types gets the earliest presenter.
        if (param instanceof ResourceParam) {
            presenter = new BindWeChatSplashPresenter((ResourceParam) param);
        } else if (param instanceof GroupParam2) {
            presenter = new ColumnPresenter((GroupParam2) param);
        } else if (param instanceof IdParam) {
            presenter = new GroupSplashPresenter((IdParam) param);
        } else if (param instanceof GroupParam) {
            presenter = new JoinGroupSplashViewPresenter((GroupParam) param);
        } else if (param instanceof TimeParam) {
            presenter = new ChatSplashPresenter((TimeParam) param);
        } else if (param instanceof ViewExaminationParam) {
            presenter = new ExaminationSplashPresenter((ViewExaminationParam) param);
        } else if (param instanceof ViewGroupParam) {
            presenter = new GroupPresenter((ViewGroupParam) param);
        } else if (param instanceof ViewTopicParam) {
            presenter = new ViewTopicSplashPresenter((ViewTopicParam) param);
        } else if (param instanceof ShareParams) {
            presenter = new TopicSplashViewPresenter((ShareParams) param);
        } else if (param instanceof TransactionParam) {
            presenter = new TransactionSplashPresenter((TransactionParam) param);
        } else if (param instanceof UserGroupParam) {
            presenter = new GroupGuestSplashViewPresenter((UserGroupParam) param);
        } else if (param instanceof ViewReportParam) {
            presenter = new PartnerRankingSplashViewPresenter((ViewReportParam) param);
        } else if (param instanceof UrlParam) {
            presenter = new WebBrowserSplashPresenter((UrlParam) param);
        } else if (param instanceof RangeParam) {
            presenter = new CheckinSplashViewPresenter((RangeParam) param);
        } else if (param instanceof AchievementParam) {
            presenter = new AchievementPresenter((AchievementParam) param);
        } else if (param instanceof NullableGroupParam) {
            presenter = new SystemMessagePresenter((NullableGroupParam) param);
        } else if (param instanceof NoteParam) {
            presenter = new NotePresenter((NoteParam) param);
        } else if (param instanceof ContentParam) {
            // Content params are rewritten into the topic or note param those presenters expect,
            // keeping only the content id.
            ContentParam contentParam = (ContentParam) param;
            ContentParam.ContentType contentType = contentParam.getType();
            long contentId = contentParam.getContentId();
            if (contentType == ContentParam.ContentType.TOPIC) {
                presenter = new ViewTopicSplashPresenter(ViewTopicParam.createTopic(contentId, null));
            } else if (contentType == ContentParam.ContentType.NOTE) {
                presenter = new NotePresenter(new NoteParam(contentId));
            }
        } else if (param instanceof TestPushParam) {
            presenter = new StartSplashViewPresenter((TestPushParam) param);
        } else if (param instanceof SplashParam) {
            presenter = new ToastStartSplashViewPresenter((SplashParam) param);
        }

        return presenter;
    }
}
