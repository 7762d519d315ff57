/*
 * Supplies an audio id and is typed on AudioPlayerPresenter through BasePresenter.
 */
package app.checkin;

import app.image.BasePresenter;

public interface AudioPlayerDataSource extends BasePresenter<AudioPlayerPresenter> {
    long getAudioId();
}
