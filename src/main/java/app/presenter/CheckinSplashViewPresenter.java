/*
 * Handles a check-in reminder push, opening check-ins for the param's start and end now when
 * logged in, or after a successful login otherwise.
 */
package app.presenter;

import com.ellerio.quan.activities.CheckinRecordActivity;
import com.ellerio.quan.activities.GroupCheckinsActivity2;
import com.ellerio.quan.data.session.Session;

import app.param.PushParam;
import app.param.RangeParam;
import app.param.RemindCheckinParam;
import app.param.RemindJoinCheckinParam;

public class CheckinSplashViewPresenter extends SplashViewPresenter<RangeParam> {

    /**
     * The param's runtime type picks the screen: check-in reminders get records from start to end,
     * join reminders get group check-ins from start only, other types open nothing; the view
     * closes either way.
     */
    private void openCheckins(long start, long end) {
        PushParam current = param;
        if (current instanceof RemindCheckinParam) {
            CheckinRecordActivity.Companion.start(view.getActivity(), start, end);
        } else if (current instanceof RemindJoinCheckinParam) {
            GroupCheckinsActivity2.Companion.start(view.getActivity(), start);
        }
        view.close();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            openCheckins(param.getStart(), param.getEnd());
        } else {
            showLogin();
        }
    }

    public CheckinSplashViewPresenter(RangeParam param) {
        super(param);
    }

    @Override
    protected void onLoginSuccess() {
        openCheckins(param.getStart(), param.getEnd());
    }
}
