/*
 * A view typed on AudioPlayerPresenter whose one added call is close.
 */
package app.checkin;

import app.image.BaseChildView;

public interface AudioPlayerView extends BaseChildView<AudioPlayerPresenter> {
    void close();

}
