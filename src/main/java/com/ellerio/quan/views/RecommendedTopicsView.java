/*
 * Shows a replaceable list of recommended topics under a title bar, one item view per non-null
 * topic. setTopics copies the list, refreshTopics rebuilds the container, and a shared click
 * listener maps an item's Topic tag back to the OnActionListener. Building an item resolves the
 * shown name, group name, content text and icon URL differently for content topics and question
 * topics, then turns the content into link spans before handing it to RecommendedTopicItemView.
 * Any other Topic subtype gets only the owner name and group name, with null content and icon.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ellerio.quan.LinkSpanBuilder;
import com.ellerio.quan.R;
import com.ellerio.quan.models.ContentTopic;
import com.ellerio.quan.models.Image;
import com.ellerio.quan.models.Link;
import com.ellerio.quan.models.QuestionTopic;
import com.ellerio.quan.models.Topic;
import com.ellerio.quan.models.User;
import com.ellerio.quan.models.UserConstants;
import com.ellerio.quan.models.helpers.GroupCoverUrls;
import com.ellerio.quan.models.helpers.ImageUrls;
import com.ellerio.quan.models.helpers.OwnerNameFormatter;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.TopicTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 推荐帖子刷新视图. 这是个Pure View, 没有数据缓存功能. 需要哪些帖子都是由外部指出.</p>
 */
public class RecommendedTopicsView extends FrameLayout {
    private RecommendedTitleView titleView;
    private ViewGroup container;

    /**
     * Holds plain Topic references copied from the wildcard list, so ContentTopic and
     * QuestionTopic entries share one list.
     */
    private final List<Topic> topics = new ArrayList<>();
    private final ItemClickListener clickListener = new ItemClickListener();

    private OnActionListener listener;

    public RecommendedTopicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RecommendedTopicsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.subview_recommended_topics, this);

        titleView = (RecommendedTitleView) findViewById(R.id.v_title);
        container = (ViewGroup) findViewById(R.id.v_container);
        titleView.setOnClickReplacementView(view -> notifyReplacementClicked());
    }

    // 设置需要展示的帖子
    public void setTopics(List<? extends Topic> topics) {
        // A null argument leaves the list empty and the container cleared.
        this.topics.clear();
        if (topics != null) {
            this.topics.addAll(topics);
        }
        refreshTopics();
    }

    // 设置加载进度
    public void setLoading(boolean loading) {
        titleView.setLoading(loading);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns whatever view the title bar reports as its replacement control; nothing is added
     * here.
     */
    public View getReplacementView() {
        return titleView.getReplacementView();
    }

    // 刷新topic
    private void refreshTopics() {
        // All item views are rebuilt on each call; null topics produce no item.
        container.removeAllViews();
        for (Topic topic : topics) {
            if (topic != null) {
                View view = createTopicItemView(topic);
                container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    // 创建每个topic item的视图
    private View createTopicItemView(Topic topic) {
        RecommendedTopicItemView view = new RecommendedTopicItemView(getContext());
        // 1. 解析
        // 1.1 name
        User owner = topic.getOwner();
        // The default shown name comes from the topic owner; question topics overwrite it below.
        String userName = OwnerNameFormatter.format(owner);
        GroupCoverUrls.isOwner(topic.getGroup(), owner.getId());

        // 1.2 group
        String groupName = topic.getGroupName();

        // 1.3 图片及内容
        List<Image> images = null;
        List<Link> links = null;
        CharSequence content = null;

        // Content topics supply text, images and links directly.
        if (topic instanceof ContentTopic) {
            ContentTopic topicV5 = (ContentTopic) topic;
            content = topicV5.getText();
            images = topicV5.getImages();
            links = topicV5.getLinks();
        } else if (topic instanceof QuestionTopic) {
            QuestionTopic questionTopic = (QuestionTopic) topic;
            QuestionTopic.Question question = questionTopic.getQuestion();
            // For question topics the name is the answer's owner when an answer with an owner
            // exists, else the questionee. The content is the questioner's name, or the anonymous
            // user's name when the question is anonymous or has no questioner, then the question
            // label and the question text. Images come from the question, and links stay null.
            QuestionTopic.Answer topAnswer = questionTopic.getAnswer();

            // 对于问题帖子, 姓名是答案中的名字
            userName = OwnerNameFormatter.format(topAnswer != null && topAnswer.getOwner() != null ? topAnswer.getOwner() : questionTopic.getQuestion().getQuestionee());
            // 对于问题帖子, 内容就是问题内容
            content = (question.isAnonymous() || question.getQuestioner() == null ? OwnerNameFormatter.format(UserConstants.ANONYMOUS_USER) : OwnerNameFormatter.format(question.getQuestioner())) + " " +
                    getResources().getString(R.string.question) + "：" + questionTopic.getQuestion().getText();
            // 对于问题帖子, 图片是问题的图片
            images = questionTopic.getQuestion().getImages();
        }

        // 2. 填充
        view.setUserName(userName);
        // Null or empty content is passed through unchanged; otherwise the text is preprocessed
        // and built into link spans using the topic's group id and the item's content text size.
        view.setGroupName(groupName);

        // 这里先把URL搞成span, 再让自定义的RecommendedTopicItemView走自己的逻辑
        view.setContent(TextUtils.isEmpty(content) ? content : LinkSpanBuilder.create().setGroupId(topic.getGroupId()).setTextSize(view.getContentTextSize()).build(TopicTextUtils.preprocess(content.toString())));

        // 填充图标
        String iconUrl = null;
        // The first image wins; a topic with links but no images gets a bundled resource URI built
        // from the package name; otherwise the icon URL stays null.
        if (!CollectionUtils.isEmpty(images)) {
            iconUrl = ImageUrls.getUrl(images.get(0));
        } else if (!CollectionUtils.isEmpty(links)) {
            // 链接帖子的默认图标 (资源id)
            iconUrl = "res://" + getContext().getPackageName() + "/2131492977";
        }
        view.setIconUrl(iconUrl);

        // 3. 视图设置
        view.setTag(topic);
        // The tag and the shared listener let a click report the original Topic object.
        view.setOnClickListener(clickListener);

        return view;
    }

    //////////////////
    // 帖子视图的点击监听
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Tags that are null or not a Topic are ignored.
            if (tag instanceof Topic) {
                notifyTopicClicked((Topic) tag);
            }
        }
    }

    //////////////
    // 通知监听者
    private void notifyReplacementClicked() {
        if (listener != null) {
            listener.onReplacementClicked(this);
        }
    }

    private void notifyTopicClicked(Topic topic) {
        if (listener != null) {
            listener.onTopicClicked(this, topic);
        }
    }

    ///////////////////
    // 对外的回调监听

    public interface OnActionListener {
        // Replacement视图的点击
        void onReplacementClicked(RecommendedTopicsView v);

        // 帖子视图的点击
        void onTopicClicked(RecommendedTopicsView v, Topic topic);
    }
}
