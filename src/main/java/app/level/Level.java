/*
 * Defines a fixed set of level constants, each with an index and a wrap flag, and lists them in
 * VALUES so that VALUES[i] has index i for 0 to 10, with LEVEL_10_FLAGGED appended at slot 11.
 * next() and previous() move through VALUES by index, and the wrap flag decides whether a level
 * moves or stays where it is. isBefore orders levels by index and uses the wrap flag to break
 * ties.
 */
package app.level;

public class Level {
    public static final Level LEVEL_0 = new Level(0, false);
    public static final Level LEVEL_1 = new Level(1, true);
    public static final Level LEVEL_2 = new Level(2, false);
    public static final Level LEVEL_3 = new Level(3, true);
    public static final Level LEVEL_4 = new Level(4, false);
    public static final Level LEVEL_5 = new Level(5, true);
    public static final Level LEVEL_6 = new Level(6, false);
    public static final Level LEVEL_7 = new Level(7, true);
    public static final Level LEVEL_8 = new Level(8, false);
    public static final Level LEVEL_9 = new Level(9, true);
    public static final Level LEVEL_10 = new Level(10, false);
    public static final Level LEVEL_10_FLAGGED = new Level(10, true);

    public static final Level[] VALUES = new Level[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_FLAGGED};

    public final int index;
    public final boolean wrap;

    private Level(int index, boolean wrap) {
        this.index = index;
        this.wrap = wrap;
    }

    /**
     * Only levels without wrap advance. For example, LEVEL_2 returns VALUES[3], which is LEVEL_3,
     * and LEVEL_10 returns VALUES[11], which is LEVEL_10_FLAGGED. A level with wrap set returns
     * itself.
     */
    public Level next() {
        if (!wrap) {
            return VALUES[index + 1];
        } else {
            return this;
        }
    }

    /**
     * Only levels with wrap set step back one slot, and only when that slot has no wrap. Otherwise
     * the result falls back to LEVEL_0. For example, LEVEL_10_FLAGGED looks at VALUES[9], which is
     * LEVEL_9 and has wrap set, so it returns LEVEL_0.
     */
    public Level previous() {
        if (wrap) {
            Level level = VALUES[index - 1];
            if(!level.wrap){
                return level;
            } else {
                return Level.LEVEL_0;
            }
        } else {
            return this;
        }
    }

    // 编号更小时为 true；编号相同时，仅当自身未设 wrap 或自身为 LEVEL_9 时为 true
    public boolean isBefore(Level level) {
        // Because && binds tighter than ||, the wrap test only affects the equal-index case. For
        // example, LEVEL_10.isBefore(LEVEL_10_FLAGGED) is true, but the reverse call is false.
        return (this.index < level.index)
                || (!this.wrap || LEVEL_9 == this)
                && (this.index == level.index);
    }


}
