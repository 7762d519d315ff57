package audioevent;

/**
 * Posted by AudioPlayManager when playback of the voice clip resumed; tag is the token of the player that asked for it.
 */
public class ResumeEvent {

    private final String tag;

    public ResumeEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
