/*
 * Post page view bound to TopicDetailPresenter that shows progress, messages and error codes,
 * reports context, active and loading state, and closes.
 */
package app.checkin;

import android.content.Context;

import app.image.BaseChildView;

public interface PostPageView extends BaseChildView<TopicDetailPresenter> {
    void showProgress(int newState);

    void showMessage(String msg);

    void showErrorCode(int errorCode);

    Context getContext();

    boolean isActive();

    boolean isLoading();

    void close();
}
