/*
 * Page names reported for views inside a group, such as the digest, date search, hashtag and
 * member answer lists and the topic page; toString returns the stored label.
 */
package analytics;

public enum PageView {
    GroupView("GroupView"),         // 圈子页面
    DigestTopicView("DigestTopicView"),  // 精选话题列表
    SearchByDateView("SearchByDateView"), // 按照时间搜索
    HashtagTopicView("HashtagTopicView"), // 话题标签
    MemberAnswerView("MemberAnswerView"), // 成员召唤答案
    TopicView("TopicView"); // 答案页面
        ;

    public final String mValue;

    PageView(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
