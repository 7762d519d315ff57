/*
 * Wraps one Topic as an audio data source and uses the topic's id as the audio id. The presenter
 * reference is only stored and cleared, by bindPresenter and unbindPresenter.
 */
package app.comments;

import com.ellerio.quan.data.Topic;

import app.checkin.AudioPlayerDataSource;
import app.checkin.AudioPlayerPresenter;

public class TopicItemModel implements AudioPlayerDataSource {
    private AudioPlayerPresenter presenter;
    private Topic topic;

    public TopicItemModel(Topic topic) {
        this.topic = topic;
    }

    @Override
    public long getAudioId() {
        return this.topic.getId().longValue();
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    @Override
    public void bindPresenter(AudioPlayerPresenter presenter) {
        this.presenter = presenter;
    }
}
