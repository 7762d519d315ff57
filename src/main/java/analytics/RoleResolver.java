/*
 * Derives analytics properties from a group, a topic or an activity: the viewer's role, the group
 * type, group and topic ids, whether distribution is allowed, and which content view is showing.
 * Topic-based methods look up the topic's group through the shared SimpleGroupListManager instance
 * and then reuse the group-based method, so a null lookup result also gives null. The methods
 * taking a group, topic or activity return null when that argument is null.
 */
package analytics;

import android.app.Activity;
import android.content.Context;

import app.checkin3.GroupType;

import com.ellerio.quan.activities.CheckinRecordActivity;
import com.ellerio.quan.activities.CheckinTopicsActivity;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.SolutionsActivity;
import com.ellerio.quan.activities.TasksActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ActivityUtils;

public class RoleResolver {

    /**
     * Role of the current session user. Owner is checked before partner, so a user who counts as
     * both is reported as owner. A user who is neither is reported as member, so this method never
     * returns other.
     */
    public static GroupRole getGroupRole(Group group) {
        if (group == null) {
            return null;
        }

        long userId = Session.INSTANCE.getUserId();

        if (GroupUtils.isOwner(group, userId)) {
            return GroupRole.owner;
        }

        if (GroupUtils.isPartner(group, userId)) {
            return GroupRole.partner;
        }

        return GroupRole.member;
    }

    public static GroupRole getTopicRole(Topic topic) {
        if (topic == null) {
            return null;
        }

        return getGroupRole(SimpleGroupListManager.getInstance().get(topic.getGroupId()));
    }

    public static GroupType getTopicGroupType(Topic topic) {
        if (topic == null) {
            return null;
        }

        return getGroupType(SimpleGroupListManager.getInstance().get(topic.getGroupId()));
    }

    /**
     * Only ContentView is handled as the result class. Any other class, a null activity, or an
     * activity outside the listed types yields null.
     */
    static private <T extends Enum> T findPageView(Activity activity, Class<T> resultEnumClass) {
        if (resultEnumClass == ContentView.class) {
            // All five of these activity types count as the group view; TopicActivity alone maps
            // to TopicView.
            if (activity instanceof GroupActivity
                    || activity instanceof TasksActivity
                    || activity instanceof CheckinRecordActivity
                    || activity instanceof CheckinTopicsActivity
                    || activity instanceof SolutionsActivity) {
                return (T) ContentView.GroupView;
            } else if (activity instanceof TopicActivity) {
                return (T) ContentView.TopicView;
            }
        }

        return null;
    }

    /**
     * Returns a boxed Boolean so that a null group or missing policies give null rather than
     * false.
     */
    public static Boolean isDistributionAllowed(Group group) {
        if (group == null) {
            return null;
        }

        Group.Policies policies = group.getPolicies();

        if (policies == null) {
            return null;
        }

        return policies.isAllowEnableDistribution();
    }

    public static Boolean isTopicDistributionAllowed(Topic topic) {
        if (topic == null) {
            return null;
        }

        return isDistributionAllowed(SimpleGroupListManager.getInstance().get(topic.getGroupId()));
    }

    public static Long getGroupId(Group group) {
        return group == null ? null : group.getId();
    }

    /**
     * Reads the group id directly from the topic, with no manager lookup, unlike the other topic
     * methods.
     */
    public static Long getTopicGroupId(Topic topic) {
        return topic == null ? null : topic.getGroupId();
    }

    public static GroupType getGroupType(Group group) {
        if (group == null) {
            return null;
        }

        return group.getType();
    }

    public static ContentView getPageView(Activity activity) {
        return findPageView(activity, ContentView.class);
    }

    /**
     * Finds the activity behind the context through ActivityUtils, then applies the same
     * instanceof mapping as getPageView.
     */
    public static ContentView getPageViewFromContext(Context context) {
        return getPageView(ActivityUtils.findActivity(context));
    }

    public static Long getTopicId(Topic topic) {
        return topic == null ? null : topic.getId();
    }
}
