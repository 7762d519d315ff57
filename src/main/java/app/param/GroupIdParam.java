/*
 * Id parameter carrying a group id, handed straight to IdParam.
 */
package app.param;

/**
 * Group数据操作的参数
 */

public class GroupIdParam extends IdParam {

    public GroupIdParam(Long id) {
        super(id);
    }
}
