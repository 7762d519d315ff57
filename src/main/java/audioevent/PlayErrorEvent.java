package audioevent;

/**
 * Posted by AudioPlayManager when a voice clip can't be played; message may be null.
 */
public class PlayErrorEvent {

    private final String tag;

    private final String message;

    public PlayErrorEvent(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
