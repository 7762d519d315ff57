/*
 * Push parameter pairing a group id with a user id, built only through create, which stores both
 * values as given, so either may be null.
 */
package app.param;

import androidx.annotation.NonNull;

public class UserGroupParam extends PushParam {

    private Long groupId;

    private Long userId;

    private UserGroupParam(Long groupId, Long userId) {
        this.groupId = groupId;
        this.userId = userId;
    }

    public static UserGroupParam create(@NonNull Long groupId, Long userId) {
        return new UserGroupParam(groupId, userId);
    }


    public Long getGroupId() {
        return groupId;
    }

    public Long getUserId() {
        return userId;
    }
}
