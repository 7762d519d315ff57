/*
 * Opens an examination from a link once a session exists, going through login first if needed. If
 * the group is already in SimpleGroupListManager, the examination opens at once. Otherwise
 * loadGroupsThenContinue runs first, and onGroupsReady opens the examination without checking
 * membership again.
 */
package app.presenter;

import com.ellerio.quan.activities.ExaminationActivity;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;

import app.param.ViewExaminationParam;

public class ExaminationSplashPresenter extends OperateGroupSplashViewPresenter<ViewExaminationParam> {

    ExaminationSplashPresenter(ViewExaminationParam param) {
        super(param);
    }

    private void openExamination() {
        if (SimpleGroupListManager.getInstance().get(param.getGroupId()) != null) {
            startExamination();
        } else {
            loadGroupsThenContinue();
        }
    }

    private void startExamination() {
        ExaminationActivity.start(view.getContext(), param.groupId, param.examinationId);
        view.close();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            openExamination();
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        openExamination();
    }

    @Override
    protected void onGroupsReady() {
        startExamination();
    }

}
