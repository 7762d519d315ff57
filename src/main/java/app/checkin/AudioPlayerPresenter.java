/*
 * Declares no members and only pairs AudioPlayerView with AudioPlayerDataSource through BaseView.
 */
package app.checkin;

import app.image.BaseView;

public interface AudioPlayerPresenter extends BaseView<AudioPlayerView, AudioPlayerDataSource> {
}
