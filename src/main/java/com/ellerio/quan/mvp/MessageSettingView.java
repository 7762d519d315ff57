package com.ellerio.quan.mvp;

/**
 * The per-group message settings screen, as its presenter sees it.
 */
public interface MessageSettingView {
    void setAcceptDynamicChecked(boolean enabled);

    void setAcceptMessageChecked(boolean enabled);
}
