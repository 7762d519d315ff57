/*
 * Topic page view bound to TopicDetailView2 that provides a Context and an AudioPlayView and shows
 * user attributes.
 */
package app.checkin;

import android.content.Context;

import app.file.TopicViewAttributes;
import app.image.BaseChildView;

public interface TopicPageView extends BaseChildView<TopicDetailView2> {
    Context getContext();

    AudioPlayView getAudioPlayView();

    void showUser(TopicViewAttributes topicViewAttributes);
}
