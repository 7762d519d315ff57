package audioevent;

/**
 * Posted by AudioPlayManager when the voice clip was paused; tag is the token of the player that asked for it.
 */
public class PauseEvent {

    private final String tag;

    public PauseEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
