/*
 * Lets MembersManagerPresenter switch the members manager screen between loading, content and
 * error, set its title, and show or hide the blacklist, trial, overdue, examine and more-info
 * sections with their counts.
 */
package app.image;

/**
 * The members manager screen as MembersManagerPresenter drives it.
 */
public interface MembersManagerView {

    void refresh();

    void reloadFinish();

    void setBlacklistCount(long count);

    void setBlacklistLayoutVisible(boolean visible);

    void setContentStatus();

    /**
     * Only the error state carries text.
     */
    void setErrorStatus(String errorContent);

    void setExamineLayoutVisible(boolean visible);

    void setHasMore(boolean hasMore);

    void setLoadingStatus();

    void setMoreInfoLayoutVisible(boolean visible);

    void setOverdueMembersCount(long count);

    void setOverdueMembersLayoutVisible(boolean visible);

    void setTitle(String title);

    void setTrialMembersCount(long count);

    void setTrialMembersLayoutVisible(boolean visible);

    void updateExaminationCountView();
}
