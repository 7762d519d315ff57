/*
 * Lets the presenter drive the group setting screen through setters alone; getContext supplies a
 * context, and close ends the screen.
 */
package com.ellerio.quan.mvp;

import android.content.Context;

import java.util.List;

/**
 * The group setting screen, as its presenter sees it.
 */
public interface GroupSettingView {
    void showManagerOptions(boolean authorized);

    void setAcceptDynamicChecked(boolean enabled);

    void setTopicPolicyChecked(boolean enabled);

    void setFreeJoinEnabled(boolean enabled);

    void setPushMessagesChecked(boolean enabled);

    void setAlias(String alias);

    void showDescriptionEditor(boolean enabled);

    void setDescription(String description);

    /**
     * A raw List, so this interface fixes no element type.
     */
    void setMembers(List members);

    void close();

    Context getContext();
}
