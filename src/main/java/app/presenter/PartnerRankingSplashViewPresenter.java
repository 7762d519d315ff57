/*
 * Opens the partner ranking screen for the param's report id and closes the splash view; without a
 * session it waits for a successful login and then opens the same id.
 */
package app.presenter;

import com.ellerio.quan.activities.PartnerRankingActivity;
import com.ellerio.quan.data.session.Session;

import app.param.ViewReportParam;

/**
 * 如果用户尚未登陆，需要登陆
 */
public class PartnerRankingSplashViewPresenter extends SplashViewPresenter<ViewReportParam> {

    private void openPartnerRanking(Long rankingId) {
        PartnerRankingActivity.start(view.getContext(), rankingId);
        view.close();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            // The report id is used as the ranking id.
            openPartnerRanking(param.getReportId());
        } else {
            // 未登录
            showLogin();
        }
    }

    public PartnerRankingSplashViewPresenter(ViewReportParam param) {
        super(param);
    }

    @Override
    protected void onLoginSuccess() {
        openPartnerRanking(param.getReportId());
    }
}
