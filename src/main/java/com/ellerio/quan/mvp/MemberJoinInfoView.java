package com.ellerio.quan.mvp;

import java.util.List;

/**
 * The member join list, as its presenter sees it.
 */
public interface MemberJoinInfoView {
    void setMembers(List members);
}
