/*
 * Abstract push parameter holding a start and an end value, both fixed at construction; their
 * order is not checked.
 */
package app.param;

/**
 * 范围操作参数
 */
public abstract class RangeParam extends PushParam {

    private long start; // 开始
    private long end;

    public RangeParam(long start, long end) {
        super();
        this.start = start;
        this.end = end;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }
}
