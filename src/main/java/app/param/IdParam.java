/*
 * Push parameter carrying a single id, fixed at construction and possibly null.
 */
package app.param;

/**
 * Id操作参数
 */
public class IdParam extends PushParam {

    private final Long id;

    public IdParam(Long id) {
        super();
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
