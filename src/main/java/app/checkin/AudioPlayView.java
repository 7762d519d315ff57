/*
 * Audio playback view contract bound to RewardPresenter: duration text, progress percentage, play,
 * loading state, show and hide.
 */
package app.checkin;

import app.image.BaseChildView;

public interface AudioPlayView extends BaseChildView<RewardPresenter> {
    void setDurationText(String text);

    void setProgress(float percentage);

    void play();

    void setLoadingStatus();

    void show();

    void hide();
}
