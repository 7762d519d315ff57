/*
 * Opens the start screen and closes the splash view at once, with no login check and no use of its
 * param.
 */
package app.presenter;

import com.ellerio.quan.activities.StartActivity;

import app.param.TestPushParam;

public class StartSplashViewPresenter extends OperateGroupSplashViewPresenter<TestPushParam> {

    StartSplashViewPresenter(TestPushParam param) {
        super(param);
    }

    @Override
    public void start() {
        StartActivity.Companion.start(view.getContext());
        view.close();
    }
}
