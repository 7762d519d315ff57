/*
 * Join-check-in reminder target holding the same group and check-in id pair.
 */
package app.param;

public class RemindJoinCheckinParam extends RangeParam {

    public RemindJoinCheckinParam(long groupId, long checkinId) {
        super(groupId, checkinId);
    }
}
