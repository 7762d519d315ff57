/*
 * Labels for the kind of content screen being viewed; toString returns the stored label, and
 * RoleResolver picks GroupView or TopicView from the current activity.
 */
package analytics;

public enum ContentView {
    GroupView("GroupView"),   // 圈子
    TopicView("TopicView"),  // 话题/回答
    CreatedTopic("CreatedTopic"),  // 创建话题页面
    TopicSharingCard("TopicSharingCard"),  // 话题分享卡片页面
    DynamicView("DynamicView"), // 话题动态页面
    ;

    public final String mValue;

    ContentView(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
