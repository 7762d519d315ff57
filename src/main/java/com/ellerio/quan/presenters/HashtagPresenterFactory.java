/*
 * Builds the presenter of a group's hashtag picker and keeps its state: two loaded hashtag lists
 * and the user's current selection. attach sends two requests, one for the group owner's hashtags
 * and one for the group's recent ones. Both answers go through onLoaded, which fills the matching
 * list and notifies the view only after the second answer. Clicks add or remove entries in the
 * selection, and duplicates are judged by comparing titles. Search text is checked against a merge
 * of both lists, and leaving search mode puts the right-hand button back to "complete".
 */
package com.ellerio.quan.presenters;

import android.text.TextUtils;

import com.ellerio.quan.data.Hashtag;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetGroupOwnerHashtagsRequest;
import com.ellerio.quan.network.apireq.request.RecentHashtagsRequest;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import contract.HashtagPresenter;
import contract.HashtagSelectListener;

/**
 * Makes the presenter of the hashtag selection screen for one group: the group owner's hashtags
 * are the suggestions, the group's recently used ones the recent list; a typed text is matched
 * against both.
 */
public class HashtagPresenterFactory {

    /**
     * A null groupId becomes 0, so the requests always receive a primitive id.
     */
    public static HashtagPresenter create(Long groupId) {
        return new GroupHashtagPresenter(groupId == null ? 0L : groupId);
    }

    private static class GroupHashtagPresenter implements HashtagPresenter {
        private final long groupId;
        private final List<Hashtag> suggestions = new ArrayList<>();
        private final List<Hashtag> recent = new ArrayList<>();
        private final List<Hashtag> selected = new ArrayList<>();
        private HashtagSelectListener listener;
        /**
         * Counts the load requests still outstanding; attach sets it to 2 and each onLoaded call
         * lowers it by one.
         */
        private int pending;

        GroupHashtagPresenter(long groupId) {
            this.groupId = groupId;
        }

        /**
         * The listener has to be stored before the requests go out, because onLoaded drops answers
         * while listener is null. The button starts as an enabled "complete" button.
         */
        @Override
        public void attach(HashtagSelectListener listener) {
            this.listener = listener;
            listener.switchRightButtonToComplete();
            listener.setRightButtonEnable(true);
            // Set before either request is sent, so an answer that arrives early still finds the
            // counter in place.
            pending = 2;
            GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder owner = new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsRequestBuilder(groupId,
                    new GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsBaseBuilder() {
                        @Override
                        public void onResult(ApiResult result, GetGroupOwnerHashtagsRequest.GetGroupOwnerHashtagsResponse respData) {
                            onLoaded(result, respData == null ? null : respData.getHashtags(), suggestions);
                        }
                    });
            RequestTagHandler.instance.sendRequest(this, owner.build());
            RecentHashtagsRequest.RecentHashtagsRequestBuilder latest = new RecentHashtagsRequest.RecentHashtagsRequestBuilder(groupId,
                    new RecentHashtagsRequest.RecentHashtagsCallback() {
                        @Override
                        public void onResult(ApiResult result, RecentHashtagsRequest.RecentHashtagsResponse respData) {
                            onLoaded(result, respData == null ? null : respData.getHashtags(), recent);
                        }
                    });
            RequestTagHandler.instance.sendRequest(this, latest.build());
        }

        /**
         * Runs once for each request, whether or not it succeeded. A failed or empty answer still
         * lowers pending, so the view always receives both lists and the loaded status after the
         * second answer.
         */
        private void onLoaded(ApiResult result, List<Hashtag> hashtags, List<Hashtag> into) {
            if (listener == null) {
                return;
            }
            // A list that failed to load stays empty.
            if (!result.isFailed() && hashtags != null) {
                into.addAll(hashtags);
            }
            // The first answer returns here with pending at 1; the second brings it to 0 and goes
            // on to notify the view.
            if (--pending > 0) {
                return;
            }
            listener.updateGroupOwnerHashtag(suggestions);
            listener.updateLatestHashtag(recent);
            listener.setLoadedStatus();
        }

        @Override
        public void detach() {
            listener = null;
        }

        /**
         * In search mode, back leaves search and returns to selection instead of closing the
         * screen.
         */
        @Override
        public void goBack() {
            if (listener.isSearchMode()) {
                toSelectMode();
            } else {
                listener.onClose();
            }
        }

        @Override
        public void submit() {
            listener.onSubmit(selected);
        }

        @Override
        public void onSearchBarClick() {
            onSearchFocused();
        }

        /**
         * Search mode swaps the right-hand button to "cancel"; toSelectMode swaps it back.
         */
        @Override
        public void onSearchFocused() {
            listener.switchToSearchMode();
            listener.switchRightButtonToCancel();
        }

        @Override
        public void onSearchTextChanged(String text) {
            // Text that is empty after getNoFlagTitle clears the filter by passing nulls.
            if (TextUtils.isEmpty(Hashtag.Companion.getNoFlagTitle(text))) {
                listener.showFilterHashtag(null, null);
                return;
            }
            // Suggestions come first, then recent hashtags whose titles are not already present.
            // For example, suggestions [a, b] and recent [b, c] give [a, b, c].
            List<Hashtag> known = new ArrayList<>(suggestions);
            for (Hashtag hashtag : recent) {
                if (indexOf(known, hashtag) < 0) {
                    known.add(hashtag);
                }
            }
            // The typed text is wrapped as a Hashtag carrying the stripped title, so the view can
            // offer it alongside the known ones.
            Hashtag input = new Hashtag();
            input.setTitle(Hashtag.Companion.getNoFlagTitle(text));
            listener.showFilterHashtag(input, known);
        }

        /**
         * Picking a search result also ends search mode.
         */
        @Override
        public void selectSearchResult(Hashtag hashtag) {
            onHashtagClick(hashtag);
            toSelectMode();
        }

        /**
         * A title that is already selected is ignored, so the selection and the view never hold it
         * twice.
         */
        @Override
        public void onHashtagClick(Hashtag hashtag) {
            if (indexOf(selected, hashtag) >= 0) {
                return;
            }
            selected.add(hashtag);
            listener.onAddSelectedHashtag(hashtag);
        }

        @Override
        public void onSelectedHashtagClick(Hashtag hashtag) {
            int index = indexOf(selected, hashtag);
            if (index < 0) {
                return;
            }
            // Removes the stored entry found by title and passes it to the view, which may be a
            // different instance from the clicked argument.
            listener.onRemoveSelectedHashtag(selected.remove(index));
        }

        private void toSelectMode() {
            listener.switchToSelectMode();
            listener.switchRightButtonToComplete();
        }

        /**
         * Linear search that returns the index of the first entry whose title hashtagEquals the
         * given one, or -1. For example, with selected [a, b], clicking b gives 1.
         */
        private static int indexOf(List<Hashtag> hashtags, Hashtag hashtag) {
            for (int i = 0; i < hashtags.size(); i++) {
                if (Hashtag.Companion.hashtagEquals(hashtags.get(i).getTitle(), hashtag.getTitle())) {
                    return i;
                }
            }
            return -1;
        }
    }
}
