/*
 * Maps Android MotionEvent action codes to a small enum whose string form is the constant's own
 * name, with UNKNOWN for any other code. The two tracking hooks take their arguments and do
 * nothing.
 */
package binder;

import android.view.MotionEvent;

public class MotionActionMapper {
    public enum MotionAction {
        DOWN("DOWN"),
        POINTER_DOWN("POINTER_DOWN"),
        MOVE("MOVE"),
        UP("UP"),
        POINTER_UP("POINTER_UP"),
        CANCEL("CANCEL"),
        UNKNOWN("UNKNOWN");

        /**
         * Equal to the constant's name, and returned by toString.
         */
        public final String mValue;

        MotionAction(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return this.mValue;
        }
    }

    /**
     * Expects a masked action; an unmasked pointer code that carries a pointer index above zero
     * matches no case and yields UNKNOWN.
     */
    public static MotionAction fromActionCode(int actionCode) {
        switch (actionCode) {
            case MotionEvent.ACTION_CANCEL:
                return MotionAction.CANCEL;
            case MotionEvent.ACTION_MOVE:
                return MotionAction.MOVE;
            case MotionEvent.ACTION_UP:
                return MotionAction.UP;
            case MotionEvent.ACTION_DOWN:
                return MotionAction.DOWN;
            case MotionEvent.ACTION_POINTER_DOWN:
                return MotionAction.POINTER_DOWN;
            case MotionEvent.ACTION_POINTER_UP:
                return MotionAction.POINTER_UP;
            default:
                return MotionAction.UNKNOWN;
        }
    }

    public static MotionAction fromMotionEvent(MotionEvent event) {
        // Masked so pointer events of any pointer index map to their action
        return fromActionCode(event.getActionMasked());
    }

    // No-op.
    public static void trackEvent(String tag, String message) {
    }

    // No-op.
    public static void trackFlagEvent(String tag, boolean flag, String message) {
    }
}
