package contract;

import com.ellerio.quan.data.Hashtag;

/**
 * Presenter of the hashtag selection screen: loads the group's suggested and recent hashtags and
 * keeps the selection.
 */
public interface HashtagPresenter {
    void attach(HashtagSelectListener listener);

    void detach();

    void goBack();

    void submit();

    void onSearchBarClick();

    void onSearchFocused();

    void onSearchTextChanged(String text);

    void selectSearchResult(Hashtag hashtag);

    void onHashtagClick(Hashtag hashtag);

    void onSelectedHashtagClick(Hashtag hashtag);
}
