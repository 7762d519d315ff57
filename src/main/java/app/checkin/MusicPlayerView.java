/*
 * Music player contract that extends nothing: it reports playing state and a Context, takes name,
 * size, progress and duration text, and controls play, pause, stop and release.
 */
package app.checkin;

import android.content.Context;

public interface MusicPlayerView {
    boolean isPlaying();

    void setMusicName(String name);

    void setMusicSizeText(String sizeText);

    void setPlayProgress(float progress);

    void setMusicDurationText(String text);

    void play();

    void pause();

    void stop();

    void release();

    Context getContext();
}
