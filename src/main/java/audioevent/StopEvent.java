package audioevent;

/**
 * Posted by AudioPlayManager when playback of the voice clip stopped; tag is the token of the player that asked for it.
 */
public class StopEvent {

    private final String tag;

    public StopEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
