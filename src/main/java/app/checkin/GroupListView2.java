/*
 * Typed on GroupListPresenter through BasePresenter, it adds calls to show and hide an empty-state
 * view.
 */
package app.checkin;

import app.image.BasePresenter;

public interface GroupListView2 extends BasePresenter<GroupListPresenter> {

    void showEmptyView();

    void hideEmptyView();

}
