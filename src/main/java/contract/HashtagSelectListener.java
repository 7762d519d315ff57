/*
 * Callbacks that a HashtagPresenter drives on its screen: list updates for the group owner's and
 * the latest hashtags, adding and removing selected entries, search results, switching between
 * search and select modes, the right-hand button's state, and closing or submitting with the
 * selection.
 */
package contract;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Hashtag;

import java.util.List;

/**
 * The view side of {@link HashtagPresenter}.
 */
public interface HashtagSelectListener {
    void setLoadedStatus();

    void updateGroupOwnerHashtag(List<Hashtag> hashtags);

    void updateLatestHashtag(List<Hashtag> hashtags);

    void onAddSelectedHashtag(Hashtag hashtag);

    void onRemoveSelectedHashtag(Hashtag hashtag);

    void showFilterHashtag(@Nullable Hashtag inputHashtag, @Nullable List<Hashtag> hashtags);

    boolean isSearchMode();

    void switchToSearchMode();

    void switchToSelectMode();

    void switchRightButtonToCancel();

    void switchRightButtonToComplete();

    void setRightButtonEnable(boolean enabled);

    void onClose();

    void onSubmit(List<Hashtag> selected);
}
