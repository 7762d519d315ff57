package audioevent;

/**
 * Posted by AudioPlayManager while a voice clip plays: progress is the played fraction (0..1) of
 * duration, in milliseconds; tag is the token of the player that asked for it.
 */
public class PlayProgressEvent {

    private final String tag;

    private final float progress;

    private final int duration;

    public PlayProgressEvent(String tag, float progress, int duration) {
        this.tag = tag;
        this.progress = progress;
        this.duration = duration;
    }

    public String getTag() {
        return tag;
    }

    public float getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }
}
