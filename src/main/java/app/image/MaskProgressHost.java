package app.image;

/**
 * Something that can cover its screen with a blocking progress mask (an activity, or a fragment
 * that hands the calls on to its activity).
 */
public interface MaskProgressHost {
    void showMaskProgress();

    void showMaskProgress(String message);

    void hideMaskProgress();

    boolean maskProgressShowing();
}
