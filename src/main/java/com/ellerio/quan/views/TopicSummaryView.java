/*
 * Shows a compact summary of a topic: the creator name, creation time, group name, a text body and
 * an attachment strip. The sizing values and the question label are static. loadResources fills
 * them on the first construction, so every instance shares them and they keep the screen width
 * seen at that time. setTopic stores the topic and refreshes each part in turn. setShowCreator
 * only changes the option, so it has to be called before setTopic to take effect.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellerio.quan.R;
import com.ellerio.quan.TextFormatter;
import com.ellerio.quan.TextRenderer;
import com.ellerio.quan.model.Defaults;
import com.ellerio.quan.model.FileAttachment;
import com.ellerio.quan.model.ImageAttachment;
import com.ellerio.quan.model.Question;
import com.ellerio.quan.model.RichTopic;
import com.ellerio.quan.model.TextTopic;
import com.ellerio.quan.model.Topic;
import com.ellerio.quan.model.User;
import com.ellerio.quan.model.format.FileNameFormatter;
import com.ellerio.quan.model.format.ImageUrlFormatter;
import com.ellerio.quan.model.format.NameFormatter;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.DateUtils;
import com.ellerio.quan.utils.DensityUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ScreenUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.typeface.AppTypeface;

import java.util.List;

/**
 * 显示话题摘要的 view。
 */
public class TopicSummaryView extends LinearLayout {
    /**
     * Shared by all instances. A value of zero means not yet computed, and loadResources uses that
     * as the guard for the size and the column count.
     */
    private static int attachmentSize = 0;
    private static int attachmentSpacing = 0;
    private static int columnCount;
    private static String questionLabel;
    /**
     * Set once loadResources has run, so later constructions skip it.
     */
    private static boolean resourcesLoaded;
    private TextView contentView;
    private TextView timeView;
    private TextView creatorView;
    private TextView groupNameView;
    private AttachmentView attachmentView;
    private Topic topic;
    /**
     * Per-instance display flags. The creator stays hidden unless setShowCreator(true) is called.
     */
    private ShowOptions showOptions = new ShowOptions();

    public TopicSummaryView(Context context) {
        super(context);
        this.initViews(context, null);
    }

    public TopicSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context, attrs);
    }

    public TopicSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context, attrs);
    }

    public ShowOptions getShowOptions() {
        return showOptions;
    }

    public Topic getTopic() {
        return topic;
    }

    private static void loadResources(Context context) {
        if (attachmentSize == 0) attachmentSize = DensityUtils.dpToPxInt(context, 45.0F);
        attachmentSpacing = DensityUtils.dpToPxInt(context, 1.0F);
        // Gives the number of cells that fit across the screen, minus one. Example: a 1080 px
        // screen at density 3 gives 135 px cells plus 3 px spacing, and 1080 / 138 = 7 by integer
        // division, so there are 6 columns.
        if (columnCount == 0 && attachmentSize != 0)
            columnCount = ScreenUtils.getScreenWidth(context) / (attachmentSize + attachmentSpacing) - 1;
        questionLabel = StringResUtils.getString(R.string.question);
        resourcesLoaded = true;
    }

    /**
     * Each refresh reads this.topic, so it must be assigned first. A null topic fails as soon as a
     * step dereferences it.
     */
    public void setTopic(Topic topic) {
        this.topic = topic;
        this.showCreatorName();
        this.showTime();
        this.showGroupName();
        this.showContent();
        this.showAttachments();
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Static resources are computed only on the first construction, before the attachment grid
        // below needs them.
        if (!resourcesLoaded) loadResources(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.subview_topic_summary, this);

        contentView = (TextView) findViewById(R.id.tv_text);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        timeView = (TextView) findViewById(R.id.tv_time);
        creatorView = (TextView) findViewById(R.id.tv_creator);
        attachmentView = (AttachmentView) findViewById(R.id.ll_attachment);
        // The attachment grid takes the shared column count, cell size and spacing computed in
        // loadResources.
        attachmentView.setAttachmentLayout(columnCount, attachmentSize, attachmentSpacing);
        contentView.setTypeface(AppTypeface.getDefault());

        // 设成可点击。
        setClickable(true);
    }

    /**
     * 更新组名称。
     */
    private void showGroupName() {
        groupNameView.setText(topic.getGroupName());
    }

    /**
     * 更新时间。
     */
    public void setTime(long time) {
        // Overrides the shown time without changing the stored topic. The next setTopic replaces
        // it with the topic's creation time.
        timeView.setText(DateUtils.formatTime(time));
    }

    /**
     * 更新时间。
     */
    private void showTime() {
        timeView.setText(DateUtils.formatTime(topic.getCreateTime()));
    }

    /**
     * 更新发起者。
     */
    private void showCreatorName() {
        if (showOptions.showCreator) {
            String name = NameFormatter.format(topic.getCreatorId(), topic.getCreatorName());
            ViewUtils.setVisibilityIfChanged(creatorView, View.VISIBLE);
            creatorView.setText(name);
        } else {
            // Uses INVISIBLE rather than GONE, so the name keeps its space and the rest of the
            // layout does not shift.
            ViewUtils.setVisibilityIfChanged(creatorView, View.INVISIBLE);
        }
    }

    /**
     * 更新文字内容。
     */
    @SuppressWarnings("StringBufferReplaceableByString")
    private void showContent() {
        StringBuilder builder = new StringBuilder();
        // The types are tested in this order, so a topic matching more than one type takes the
        // first branch. A question shows its quote wrapped in corner brackets.
        if (topic instanceof Question) {
            Question.QuoteInfo quoteInfo = ((Question) topic).getQuoteInfo();
            builder.append('「');
            // Anonymous quotes use the default anonymous name, and a missing user drops the name.
            // Example: a user gives 「<name> <label>:<text>」, and no user gives 「<label>:<text>」.
            if (quoteInfo.isAnonymous()) builder.append(Defaults.ANONYMOUS_USER.getName()).append(' ');
            else {
                User user = quoteInfo.getUser();
                if (user != null) builder.append(user.getName()).append(' ');
            }
            builder.append(questionLabel).append(':')
                    .append(TextFormatter.format(quoteInfo.getText(), topic.getCreatorId()))
                    .append('」');
        } else if (topic instanceof RichTopic) {
            builder.append(TextFormatter.format(((RichTopic) topic).getContent().getText(), topic.getCreatorId()));
        } else if (topic instanceof TextTopic) {
            builder.append(((TextTopic) topic).getText());
        }

        // An empty result hides the text view entirely. This includes a topic that is none of the
        // three types.
        if (TextUtils.isEmpty(builder)) {
            ViewUtils.setVisibilityIfChanged(contentView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(contentView, View.VISIBLE);
            TextRenderer renderer = TextRenderer.create()
                    .setTextSize(contentView.getTextSize());
            contentView.setText(renderer.render(builder.toString()));
        }
    }

    /**
     * 更新附件。
     */
    private void showAttachments() {
        List<ImageAttachment> imageAttachments = null;
        List<FileAttachment> fileAttachments = null;
        // Only rich topics carry attachments. For any other topic both lists stay null and the
        // strip is hidden.
        if (topic instanceof RichTopic) {
            RichTopic richTopic = (RichTopic) topic;
            fileAttachments = richTopic.getContent().getFileAttachments();
            imageAttachments = richTopic.getContent().getImageAttachments();
        }
        if (CollectionUtils.isEmpty(imageAttachments) && CollectionUtils.isEmpty(fileAttachments)) {
            ViewUtils.setVisibilityIfChanged(attachmentView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(attachmentView, View.VISIBLE);
            // Both lists are formatted even when only one has entries, and the view receives them
            // together.
            List<String> fileNames = FileNameFormatter.format(fileAttachments);
            List<String> imagesUrls = ImageUrlFormatter.format(imageAttachments);
            attachmentView.setAttachments(fileNames, imagesUrls);
        }
    }

    public void setShowCreator(boolean showCreator) {
        this.showOptions.showCreator = showCreator;
    }

    /**
     * Holds the display flags that are read during setTopic.
     */
    private static class ShowOptions {
        private boolean showCreator = false;
    }
}
