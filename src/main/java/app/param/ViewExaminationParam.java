/*
 * Push target naming an examination within a group, with both ids stored as primitives.
 */
package app.param;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ViewExaminationParam extends PushParam {

    public long groupId;
    public long examinationId;

    /**
     * Unboxes both ids, so a null would throw here; create rejects nulls first with a
     * NullPointerException that names the argument.
     */
    private ViewExaminationParam(Long groupId, Long examinationId) {
        this.groupId = groupId;
        this.examinationId = examinationId;
    }

    public static ViewExaminationParam create(@NonNull Long groupId, @NonNull Long examinationId) {
        return new ViewExaminationParam(
                Objects.requireNonNull(groupId, "groupId"),
                Objects.requireNonNull(examinationId, "examinationId"));
    }

    public long getGroupId() {
        return groupId;
    }
}
