/*
 * Logout callback used when the user switches account on a join invitation; it always reports
 * itself ready and does nothing on success.
 */
package app.presenter;

import account.session.LogoutDelegate;

class JoinGroupCallback extends LogoutDelegate.LogoutCallback {

    final JoinGroupSplashViewPresenter presenter;

    JoinGroupCallback(JoinGroupSplashViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean readyForResult() {
        return true;
    }

    @Override
    public void onSuccess() {
    }
}
