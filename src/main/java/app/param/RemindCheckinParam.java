/*
 * Check-in reminder target carrying a group id and a check-in id.
 */
package app.param;

public class RemindCheckinParam extends RangeParam {

    public RemindCheckinParam(long groupId, long checkinId) {
        super(groupId, checkinId);
    }
}
