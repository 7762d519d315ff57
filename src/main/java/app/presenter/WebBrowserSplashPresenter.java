/*
 * Opens the URL carried in the link in TBSX5BrowserActivity, logging in first if no session
 * exists, then closes the splash. The URL is passed through unchanged.
 */
package app.presenter;

import com.ellerio.quan.activities.TBSX5BrowserActivity;
import com.ellerio.quan.data.session.Session;

import app.param.UrlParam;

public class WebBrowserSplashPresenter extends SplashViewPresenter<UrlParam> {

    public WebBrowserSplashPresenter(UrlParam param) {
        super(param);
    }

    private void openWebPage(String url) {
        TBSX5BrowserActivity.start(view.getContext(), url);
        view.close();
    }

    @Override
    public void start() {
        if (Session.INSTANCE.isLogined()) {
            openWebPage(param.getUrl());
        } else {
            showLogin();
        }
    }

    @Override
    protected void onLoginSuccess() {
        openWebPage(param.getUrl());
    }

}
