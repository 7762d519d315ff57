package app.image;

/**
 * The member search panel as GroupMemberPresenter drives it.
 */
public interface SearchMemberView {

    void finishLoadMore(boolean hasMore);

    void refreshMembers();

    void setMembersViewVisible(boolean visible);

    void setHintViewVisible(boolean visible);

    void setHintText(String text);
}
