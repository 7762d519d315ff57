/*
 * Viewer roles within a group, as computed by RoleResolver; toString returns the lowercase label
 * matching each constant.
 */
package analytics;

public enum GroupRole {
    owner("owner"),  // 管理员
    partner("partner"),  // 合作者
    member("member"),  // 成员
    other("other"),  // 访客
    ;

    public final String mValue;

    GroupRole(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
