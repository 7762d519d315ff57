/*
 * Logout callback that ViewTopicSplashPresenter hands to LogoutDelegate from its join dialog.
 * Success needs no follow-up, and readyForResult always returns true.
 */
package app.presenter;

import account.session.LogoutDelegate;

class LoginCallback extends LogoutDelegate.LogoutCallback {

    final ViewTopicSplashPresenter presenter;

    LoginCallback(ViewTopicSplashPresenter viewTopicSplashPresenter) {
        this.presenter = viewTopicSplashPresenter;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public boolean readyForResult() {
        return true;
    }
}
