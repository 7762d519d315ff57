package app.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emotions the editors offer: the Unicode faces U+1F600 to U+1F64F (the same set the emoji
 * panel shows). Text shows them as they are, so none has an icon resource of its own.
 */
public class EmotionRepository {

    private static final List<String> EMOTIONS;

    static {
        List<String> emotions = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emotions.add(new String(Character.toChars(cp)));
        }
        EMOTIONS = Collections.unmodifiableList(emotions);
    }

    /**
     * 1-based position of the emotion in the set; 0 when it is not a known emotion.
     */
    public static int getEmotionIndex(String emotion) {
        return EMOTIONS.indexOf(emotion) + 1;
    }

    /**
     * Icon resource of the emotion, or -1 when it has none (a Unicode emotion is drawn as text).
     */
    public static int resourceIdOf(String emotion) {
        return -1;
    }
}
