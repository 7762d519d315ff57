/*
 * Fixed mode constants, each with a code, an enabled flag and a legacy flag, listed in VALUES in
 * code order so that VALUES[code] is the mode with that code. Only MODE_2 is disabled, and only
 * MODE_1 is marked legacy.
 */
package app.level;

public class Mode {
    public static final Mode MODE_0 = new Mode(0, true, false);
    @Deprecated
    public static final Mode MODE_1 = new Mode(1, true, true);
    public static final Mode MODE_2 = new Mode(2, false, false);
    public static final Mode MODE_3 = new Mode(3, true, false);
    public static final Mode MODE_4 = new Mode(4, true, false);

    public static final Mode[] VALUES = new Mode[]{
            MODE_0,
            MODE_1,
            MODE_2,
            MODE_3,
            MODE_4};

    public final int code;

    public final boolean enabled;

    public final boolean legacy;

    private Mode(int code, boolean enabled, boolean legacy) {
        this.code = code;
        this.enabled = enabled;
        this.legacy = legacy;
    }
}
