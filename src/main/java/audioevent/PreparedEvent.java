package audioevent;

/**
 * Posted by AudioPlayManager when the player is ready to play the voice clip; tag is the token of the player that asked for it.
 */
public class PreparedEvent {

    private final String tag;

    public PreparedEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
