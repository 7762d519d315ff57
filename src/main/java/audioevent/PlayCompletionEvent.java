package audioevent;

/**
 * Posted by AudioPlayManager when the voice clip played to its end; tag is the token of the player that asked for it.
 */
public class PlayCompletionEvent {

    private final String tag;

    public PlayCompletionEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
