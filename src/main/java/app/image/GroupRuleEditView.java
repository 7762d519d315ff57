/*
 * Lets GroupRuleEditViewPresenter read the activity and context, and set each group policy switch,
 * visibility and read-only state on the rules editor.
 */
package app.image;

import android.app.Activity;
import android.content.Context;

/**
 * The group rules editor as GroupRuleEditViewPresenter drives it: one setter per policy switch.
 */
public interface GroupRuleEditView {

    Activity getActivity();

    Context getContext();

    void setAllowParseBookTitle(boolean isAllow);

    void setAllowSearch(boolean isAllow);

    /**
     * Two flags: whether the member profile option shows, and whether the group is a grow group.
     */
    void setCollectMemberProfiles(boolean visible, boolean isGrowGroup);

    void setDistributionPolicyViewVisible(boolean visible);

    void setEnableMemberNumber(boolean isEnable);

    void setEnableWatermark(boolean isEnable);

    /**
     * Text and its colour come together, the colour as an int.
     */
    void setJoinTypeText(String text, int textColor);

    void setNeedReloadOnResume(boolean needed);

    void setPrivateChatPolicy(boolean isAllow);

    void setPrivateChatPolicyViewVisible(boolean visible);

    void setReadOnlyModel();

    void setSharePolicy(boolean isAllow);

    void setViewMembersPolicy(boolean isAllow);

    void showCreateTopicPrivilegeRedPoint(boolean show);
}
