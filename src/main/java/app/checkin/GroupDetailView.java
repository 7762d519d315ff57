/*
 * Group detail screen contract bound to GroupListPresenter: it takes a Group, payment text whose
 * two parts may each be null, enable flags for the join and share buttons, title and join-button
 * text, refresh state, and report, enterprise-info and close-after-alert actions.
 */
package app.checkin;

import androidx.annotation.Nullable;

import app.image.BaseChildView;

import com.ellerio.quan.data.Group;

public interface GroupDetailView extends BaseChildView<GroupListPresenter> {
    void setGroup(Group group);

    void setPaymentInfoText(@Nullable String priceTypeName, @Nullable String priceText);

    void setJoinGroupBtnEnable(boolean enabled);

    void setShareGroupBtnEnable(boolean enabled);

    void updateTitle(String title);

    void setJoinBtnText(String text);

    void setRefreshing(boolean refreshing);

    void closeAfterAlert(String content);

    void reportGroup(Group group);

    void showEnterpriseInfoDialog(Group group);
}
