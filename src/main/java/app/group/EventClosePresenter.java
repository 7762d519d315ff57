package app.group;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api.events.GroupDismissedEvent;
import app.checkin.AudioPlayerDataSource;
import app.checkin.AudioPlayerPresenter;
import app.checkin.AudioPlayerView;
import topic.results.TopicDeletedEvent;

/**
 * Closes the audio player view when a matching topic is deleted or a group is dismissed. It
 * listens from construction until onDestroy.
 */
public class EventClosePresenter implements AudioPlayerPresenter
{
    private AudioPlayerDataSource state;
    private AudioPlayerView view;

    public EventClosePresenter()
    {
        // Registering here means events can arrive as soon as the object exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void attachView(AudioPlayerView view)
    {
        this.view = view;
    }

    @Override
    public AudioPlayerDataSource getModel()
    {
        return state;
    }

    @Override
    public AudioPlayerView getView()
    {
        return view;
    }

    @Override
    public void clearModel()
    {
        state = null;
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    @Override
    public void onDestroy()
    {
        // After this, neither event handler runs again for this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setModel(AudioPlayerDataSource model)
    {
        state = model;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopicDeletedEvent event)
    {
        // Both handlers read state and view, and ignore an event while either of them is not set.
        if (state != null && view != null && event.getTopicId() == state.getAudioId())
            view.close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupDismissedEvent event)
    {
        if (state != null && view != null && event.getAudioId() == state.getAudioId())
            view.close();
    }
}
