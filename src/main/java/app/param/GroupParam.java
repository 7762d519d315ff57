/*
 * Holds a group id and name, plus an optional user id; the URI parser builds one for the
 * join_group action. Objects come only from create, which turns a null name into an empty string
 * before the private constructor stores it.
 */
package app.param;

import androidx.annotation.NonNull;

public class GroupParam extends PushParam {

    /**
     * Starts true and has no setter, so isActive returns true for every instance.
     */
    private boolean active = true;

    private Long groupId;

    private String groupName;

    private String title;

    private Long ownerId;

    private Long userId;

    private GroupParam(@NonNull Long groupId, @NonNull String groupName) {
        super();
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public static GroupParam create(Long groupId, String groupName) {
        groupName = groupName == null ? "" : groupName;
        return new GroupParam(groupId, groupName);
    }

    public String getTitle() {
        return title;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isActive() {
        return active;
    }
}
