/*
 * Answers questions about topics for the current session user and turns unsent work into Topic
 * objects the feed can show. Permission and role checks look up the topic's group in
 * SimpleGroupListManager and compare ids with Session.INSTANCE, and text helpers derive display
 * and share text. The conversion methods take pending CreateTopicJob and CreateAnswerJob entries
 * or a TopicDraft2 and give them local identifiers. They name the current user as owner and turn
 * local file and image paths into objects through FileUtils and ImageUtils.makeLocateImage.
 */
package com.ellerio.quan.data.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.data.CommonTopic;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Job.CreateAnswerJob;
import com.ellerio.quan.data.Job.CreateTopicJob;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.TalkTopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.UnknownTopic;
import com.ellerio.quan.data.User;
import com.ellerio.quan.data.draft.AnswerDraft;
import com.ellerio.quan.data.draft.CommonTopicDraft;
import com.ellerio.quan.data.draft.QATopicDraft;
import com.ellerio.quan.data.draft.TopicDraft;
import com.ellerio.quan.data.identifier.LocalAnswerTopicIdentifier;
import com.ellerio.quan.data.identifier.LocalEditTopicIdentifier;
import com.ellerio.quan.data.identifier.LocalTopicIdentifier;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.draft2.TopicDraft2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.ThemeColors2;
import com.ellerio.quan.RichTextCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.checkin3.DraftTopicType;

public class TopicUtils
{
    /** 圈子是否允许@. */
    public static boolean allowMention(Topic topic)
    {
        // A null topic, or a group id the manager does not know, gives false.
        if (topic == null) {
            return false;
        }

        Group group = SimpleGroupListManager.getInstance().get(topic.getGroupId());
        return allowMention(group);
    }

    /** 圈子是否允许@. */
    public static boolean allowMention(Group group)
    {
        if (group == null) {
            return false;
        }

        // Square groups never allow mentions. Other groups allow them when
        // CurrentUserUtils.isGroupManager holds for the group, or when the group makes its members
        // visible to all.
        if (group.isSquare()) {
            return false;
        }

        boolean isGroupOwnerOrManager = CurrentUserUtils.isGroupManager(group);
        boolean isGroupAllowMemberVisible = group.allowMembersVisibleToAll();
        return isGroupOwnerOrManager || isGroupAllowMemberVisible;
    }

    /** 是否允许设置精华. */
    public static boolean allowDiggest(Topic topic)
    {
        // Topics not yet on the server and questions still waiting for an answer can never be
        // marked. Otherwise the group must be known and CurrentUserUtils.isGroupManager must hold
        // for it.
        if (isLocalTopic(topic)) {
            return false;
        }

        if (isUnAnsweredQATopic(topic)) {
            return false;
        }

        Group group = SimpleGroupListManager.getInstance().get(topic.getGroupId());
        if (group == null) {
            return false;
        }

        return CurrentUserUtils.isGroupManager(group);
    }

    /** 是否是已回答的问答主题. */
    public static boolean isAnsweredQATopic(Topic topic)
    {
        // The cast runs only after the instanceof test passes, so null and non-QA topics give
        // false.
        return isQATopic(topic) && ((QATopic) topic).isAnswered();
    }

    public static boolean isQATopic(Topic topic)
    {
        return topic instanceof QATopic;
    }

    /** 是否是未回答的问答主题. */
    public static boolean isUnAnsweredQATopic(Topic topic)
    {
        return isQATopic(topic) && !((QATopic) topic).isAnswered();
    }

    /** 是否是当前用户的主题. */
    public static boolean isTopicOwner(Topic topic)
    {
        // Objects.equals tolerates null ids, but the topic and its owner must not be null.
        return Objects.equals(Session.INSTANCE.getUserId(), topic.getOwner().getId());
    }

    /** 是否是提问者. */
    public static boolean isQuestionOwner(Topic topic)
    {
        boolean res = false;

        if (isQATopic(topic)) {
            QATopic qaTopic = (QATopic) topic;
            Member questioner = qaTopic.getQuestion().getOwner();
            // A question without an owner counts as not owned by the current user.
            if (questioner != null) {
                res = Objects.equals(Session.INSTANCE.getUserId(), questioner.getId());
            }
        }

        return res;
    }

    /** 是否是回答者. */
    public static boolean isAnswerOwner(Topic topic)
    {
        boolean res = false;

        if (isQATopic(topic)) {
            QATopic qaTopic = (QATopic) topic;
            QATopic.Answer answer = qaTopic.getAnswer();
            // An unanswered question has no answer owner, so the result is false.
            if (answer == null) {
                return res;
            }

            Member answerer = answer.getOwner();
            if (answerer != null) {
                res = Objects.equals(Session.INSTANCE.getUserId(), answerer.getId());
            }
        }

        return res;
    }

    public static boolean isQuestionee(Topic topic)
    {
        boolean res = false;

        if (isQATopic(topic)) {
            QATopic qaTopic = (QATopic) topic;
            // For a QA topic the result comes straight from comparing the questionee's id with the
            // session user id; other topics give false.
            return Objects.equals(Session.INSTANCE.getUserId(), qaTopic.getQuestion().getQuestionee().getId());
        }

        return res;
    }

    /** 是否是本地的主题数据. */
    public static boolean isLocalTopic(Topic topic)
    {
        // Subclasses match too, so topics with a LocalEditTopicIdentifier, which is used for
        // drafts that edit an existing topic, also count as local.
        return topic.getIdentifier() instanceof LocalTopicIdentifier;
    }

    public static int getMemberColor(Member m, Long groupId)
    {
        // A missing member or group id falls back to the quaternary color. An uncached group or a
        // group without an owner gives the same color, because every role flag then stays false.
        if (m == null || groupId == null) {
            return ThemeColors2.colorQuaternary;
        }

        Group group;
        boolean isOwner = false;
        boolean isGuest = false;
        boolean isPartner = false;
        boolean isCurrentUser = false;

        group = SimpleGroupListManager.getInstance().get(groupId);
        if (group != null && group.getOwner() != null) {
            Long memberId = m.getId();
            isOwner = memberId.equals(group.getOwner().getId());
            isGuest = group.getGuestIds().contains(memberId);
            isPartner = group.getPartnerIds().contains(memberId);
            isCurrentUser = CurrentUserUtils.equalsId(memberId);
        }

        int color;
        // Precedence is owner, guest, partner, then current user. Owner and partner share the
        // primary color, so a guest who is also a partner gets the secondary color.
        if (isOwner) {
            color = ThemeColors2.colorPrimary;
        } else if (isGuest) {
            color = ThemeColors2.colorSecondary;
        } else if (isPartner) {
            color = ThemeColors2.colorPrimary;
        } else if (isCurrentUser) {
            color = ThemeColors2.colorTertiary;
        } else {
            color = ThemeColors2.colorQuaternary;
        }

        return color;
    }

    /** 获得分享出去的简介内容. */
    public static String getShareSummary(@NonNull Topic topic)
    {
        // Non-common topics, and common topics that have text, return the primary text as it is;
        // only a common topic without text gets an attachment summary.
        String primaryText = getPrimaryText(topic);

        if (!(topic instanceof CommonTopic)) {
            return primaryText;
        }

        if (!TextUtils.isEmpty(primaryText)) {
            return primaryText;
        }

        CommonTopic commonTopic = (CommonTopic) topic;

        StringBuilder buf = new StringBuilder();

        List<File> files = commonTopic.getContentFiles();
        if (!CollectionUtils.isEmptyOrNull(files))
        {
            String filePrefix = "「" + StringResUtils.getString(R.string.tag_file) + "」";
            for (File file : files) {
                if (buf.length() > 0) {
                    buf.append(';');
                }
                buf.append(filePrefix);
                buf.append(file.getName());
            }
        }

        List<Image> images = commonTopic.getContentImages();
        if (!CollectionUtils.isEmptyOrNull(images))
        {
            if (buf.length() > 0) {
                buf.append(';');
            }
            buf.append('「');
            buf.append(StringResUtils.getString(R.string.tag_image));
            buf.append('」');
            buf.append(images.size());
            buf.append(StringResUtils.getString(R.string.image_quantifier));
        }

        return buf.toString();
    }

    public static String getPrimaryText(@NonNull Topic topic)
    {
        // Starts empty, so topic types other than the three handled still pass an empty string to
        // resolveText, which also receives the topic's group id.
        String primaryText = "";
        if (topic instanceof CommonTopic)
        {
            CommonTopic commonTopic = (CommonTopic) topic;
            primaryText = commonTopic.getContentText();
        }
        else if (topic instanceof QATopic)
        {
            QATopic qaTopic = (QATopic) topic;
            primaryText = qaTopic.getQuestion().getText();
        }
        else if (topic instanceof UnknownTopic)
        {
            primaryText = StringResUtils.getString(R.string.update_to_see_topic);
        }

        return RichTextCodec.resolveText(primaryText, topic.getGroupId());
    }

	public static List<Topic> jobsToTopics(List<CreateTopicJob> jobs)
	{
		List<Topic> topics = new ArrayList<>();
		// Null or empty input gives a new empty list. Otherwise there is one entry per job, in
		// order, including null for jobs whose draft type jobToTopic does not handle.
		if (jobs == null || jobs.isEmpty()) {
			return topics;
		}

		for (CreateTopicJob job : jobs) {
			Topic topic = jobToTopic(job);
			topics.add(topic);
		}

		return topics;
	}

	public static Topic jobToTopic(CreateTopicJob job)
	{
		Topic.Builder topicBuilder = new Topic.Builder();

		// The identifier and create time are set before the draft type is known. A common draft
		// carrying an existing topic id then replaces the identifier with a
		// LocalEditTopicIdentifier holding both the job id and that topic id.
		topicBuilder.setIdentifier(new LocalTopicIdentifier(job.getId()));
		topicBuilder.setCreateTime(job.getCreateTime());
		
		Topic topic;
		
		TopicDraft topicDraft = job.getTopicDraft();
		if (topicDraft instanceof CommonTopicDraft)
		{
			CommonTopicDraft ctd = (CommonTopicDraft) topicDraft;
			
			Long oldTid = ctd.getTopicId();
			if (oldTid != null) {
				topicBuilder.setIdentifier(new LocalEditTopicIdentifier(job.getId(), oldTid));
			}
			
			topic = toTopic(topicBuilder, ctd);
		}
		else if (topicDraft instanceof QATopicDraft)
		{
			QATopicDraft qtd = (QATopicDraft) topicDraft;
			topic = toTopic(topicBuilder, qtd);
		}
		else
		{
			topic = null;
		}

		return topic;
	}

	/**
	 * Always builds a talk topic. With no job to draw on, the identifier takes 0 as its job id and
	 * records the draft id; an existing topic id makes it an edit identifier. The draft's last
	 * modified time is used as the create time.
	 */
	public static Topic toTopic(TopicDraft2 draft)
	{
		Topic topic;
		Topic.Builder topicBuilder = new Topic.Builder();

		Long topicId = draft.getTopicId();
		LocalTopicIdentifier identifier;
		if (topicId != null) {
			identifier = new LocalEditTopicIdentifier(0L, draft.getTopicId());
		} else {
			identifier = new LocalTopicIdentifier(0L);
		}

		identifier.setDraftId(draft.getDraftId());

		topicBuilder.setIdentifier(identifier);
		topicBuilder.setCreateTime(draft.getLastModifiedTime());
		topicBuilder.setType(DraftTopicType.talk);

		TalkTopic.TalkBuilder talkTopicBuilder = new TalkTopic.TalkBuilder();
		talkTopicBuilder.setText(draft.getTopicContent().getText());

		// The group is attached only when the manager already holds it; otherwise it is left unset
		// on the builder.
		Group group = SimpleGroupListManager.getInstance().get(draft.getGroupId());
		if (group != null)
			topicBuilder.setGroup(group);

		// The owner is rebuilt from the session user's id, name and avatar, so a session user must
		// be present.
		User user = Session.INSTANCE.getUser();
		Member owner = new Member.Builder()
				.setId(user.getUserId())
				.setName(user.getName())
				.setAvatarUrl(user.getAvatarUrl())
				.build();
		talkTopicBuilder.setOwner(owner);

		// Remote files are added before local ones. Each local path becomes a File through
		// FileUtils.makeLocateFile, null results are dropped, and images below follow the same
		// order.
		talkTopicBuilder.addFiles(draft.getTopicContent().getRemoteFiles());
		List<String> filesPath = draft.getTopicContent().getFilePaths();
		if (!CollectionUtils.isEmptyOrNull(filesPath))
		{
			List<File> files = new ArrayList<>();
			for (String filePath : filesPath)
			{
				File file = FileUtils.makeLocateFile(filePath);
				if (file != null)
					files.add(file);
			}

			talkTopicBuilder.addFiles(files);
		}

		talkTopicBuilder.addImages(draft.getTopicContent().getRemoteImages());
		List<String> imagesPath = draft.getTopicContent().getImagePaths();
		if (!CollectionUtils.isEmptyOrNull(imagesPath))
		{
			List<Image> images = new ArrayList<>();
			for (String imagePath : imagesPath)
			{
				Image image = ImageUtils.makeLocateImage(imagePath);
				if (image != null)
					images.add(image);
			}

			talkTopicBuilder.addImages(images);
		}

		TalkTopic.Talk talkTopic = talkTopicBuilder.build();
		topicBuilder.setTalk(talkTopic);

		topic = topicBuilder.build();

		return topic;
	}

	/**
	 * Follows the same steps as the TopicDraft2 version but reads the CommonTopicDraft fields; the
	 * caller's builder already holds the identifier and create time.
	 */
	@Deprecated
	private static Topic toTopic(Topic.Builder topicBuilder, CommonTopicDraft draft)
	{
		topicBuilder.setType(DraftTopicType.talk);
		TalkTopic.TalkBuilder talkTopicBuilder = new TalkTopic.TalkBuilder();
		talkTopicBuilder.setText(draft.getText());

		Group group = SimpleGroupListManager.getInstance().get(draft.getGroupId());
		if (group != null)
			topicBuilder.setGroup(group);

		User user = Session.INSTANCE.getUser();
		Member owner = new Member.Builder()
				.setId(user.getUserId())
				.setName(user.getName())
				.setAvatarUrl(user.getAvatarUrl())
				.build();
		talkTopicBuilder.setOwner(owner);

		talkTopicBuilder.addFiles(draft.getRemoteFiles());
		List<String> filesPath = draft.getFiles();
		if (!CollectionUtils.isEmptyOrNull(filesPath))
		{
			List<File> files = new ArrayList<>();
			for (String filePath : filesPath)
			{
				File file = FileUtils.makeLocateFile(filePath);
				if (file != null)
					files.add(file);
			}

			talkTopicBuilder.addFiles(files);
		}

		talkTopicBuilder.addImages(draft.getRemoteImages());
		List<String> imagesPath = draft.getImages();
		if (!CollectionUtils.isEmptyOrNull(imagesPath))
		{
			List<Image> images = new ArrayList<>();
			for (String imagePath : imagesPath)
			{
				Image image = ImageUtils.makeLocateImage(imagePath);
				if (image != null)
					images.add(image);
			}

			talkTopicBuilder.addImages(images);
		}

		TalkTopic.Talk talkTopic = talkTopicBuilder.build();
		topicBuilder.setTalk(talkTopic);

		return topicBuilder.build();
	}

	/**
	 * The group is built from the id and name stored on the draft instead of being fetched from
	 * the manager. The question starts unexpired and is owned by the current user.
	 */
	private static Topic toTopic(Topic.Builder topicBuilder, QATopicDraft draft)
	{
		topicBuilder.setType(DraftTopicType.q_and_a);

		Group.Builder groupBuilder = new Group.Builder();
		groupBuilder.setId(draft.getGroupId());
		groupBuilder.setName(draft.getGroupName());
		topicBuilder.setGroup(groupBuilder.build());

		QATopic.QuestionBuilder questionBuilder = new QATopic.QuestionBuilder();
		questionBuilder.setAnonymous(draft.getAnonymous());
		questionBuilder.setExpired(false);
		questionBuilder.setText(draft.getText());
		questionBuilder.setOwner(CurrentUserUtils.currentUserToMember());

		// The questionee is rebuilt from the id, avatar and name saved with the draft.
		Member.Builder questioneeBuilder = new Member.Builder();
		questioneeBuilder.setId(draft.getQuestioneeId());
		questioneeBuilder.setAvatarUrl(draft.getQuestioneeAvatar());
		questioneeBuilder.setName(draft.getQuestioneeName());
		Member questionee = questioneeBuilder.build();
		questionBuilder.setQuestionee(questionee);

		// Only local image paths are converted here; no remote images are read from this draft.
		List<String> imagesPath = draft.getImages();
		if (!CollectionUtils.isEmptyOrNull(imagesPath))
		{
			List<Image> images = new ArrayList<>();
			for (String imagePath : imagesPath)
			{
				Image image = ImageUtils.makeLocateImage(imagePath);
				if (image != null)
					images.add(image);
			}

			questionBuilder.setImages(images);
		}

		QATopic.Question question = questionBuilder.build();
		topicBuilder.setQuestion(question);

		return topicBuilder.build();
	}

	/* ----------------- 回答 ----------------- */

	public static List<Topic> answerJobsToTopics(List<CreateAnswerJob> jobs)
	{
		// Same contract as jobsToTopics: a new empty list for null or empty input, otherwise one
		// entry per job in order.
		List<Topic> topics = new ArrayList<>();
		if (jobs == null || jobs.isEmpty()) {
			return topics;
		}

		for (CreateAnswerJob job : jobs) {
			Topic topic = jobToTopic(job);
			topics.add(topic);
		}

		return topics;
	}

	/**
	 * Rebuilds the question from the copy of its fields kept on the job and pairs it with an
	 * answer owned by the current user.
	 */
	public static QATopic jobToTopic(CreateAnswerJob job)
	{
		QATopic qaTopic;

		QATopic.QuestionBuilder questionBuilder = new QATopic.QuestionBuilder();
		questionBuilder.setExpired(job.getQuestionExpired());
		questionBuilder.setAnonymous(job.getQuestionAnonymous());
		questionBuilder.setFeeAmount(job.getQuestionFeeAmount());

		questionBuilder.setText(job.getQuestionText());

		Member.Builder memberBuilder = new Member.Builder();
		memberBuilder.setName(job.getQuestionOwnerName());
		memberBuilder.setId(job.getQuestionOwnerId());
		memberBuilder.setAvatarUrl(job.getQuestionOwnerAvatar());
		questionBuilder.setOwner(memberBuilder.build());

		Member.Builder receiverBuilder = new Member.Builder();
		receiverBuilder.setId(job.getQuestioneeId())
				.setName(job.getQuestioneeName())
				.setAvatarUrl(job.getQuestioneeAvatar());

		questionBuilder.setQuestionee(receiverBuilder.build());

		QATopic.AnswerBuilder answerBuilder = new QATopic.AnswerBuilder();
		answerBuilder.setOwner(CurrentUserUtils.currentUserToMember());

		AnswerDraft answerDraft = job.getAnswerDraft();
		answerBuilder.setText(answerDraft.getText());
		answerBuilder.setFreeAnswer(answerDraft.isFreeAnswer());

		// Local image paths are turned into Images first; remote images, when present, are then
		// passed to setImages as well.
		if (!CollectionUtils.isEmptyOrNull(answerDraft.getImages()))
			answerBuilder.setImages(ImageUtils.makeLocateImages(answerDraft.getImages()));
		if (!CollectionUtils.isEmptyOrNull(answerDraft.getRemoteImages()))
			answerBuilder.setImages(answerDraft.getRemoteImages());

		if (answerDraft.getVoicePath() != null)
		{
			String voicePath;

			voicePath = answerDraft.getVoicePath();
			voicePath = "file://" + voicePath;
			answerBuilder.setVoiceUrl(voicePath);

			// 假voice id.
			answerBuilder.setVoiceId(-1L);
			answerBuilder.setVoiceLength(answerDraft.getVoiceLength());
		}

		Topic.Builder topicBuilder = new Topic.Builder();

		// The identifier pairs the job id with the id of the topic being answered.
		LocalAnswerTopicIdentifier identifier =
				new LocalAnswerTopicIdentifier(job.getId(), job.getTopicId());

		topicBuilder.setQuestion(questionBuilder.build());
		topicBuilder.setSilenced(answerDraft.isSilenced());
		topicBuilder.setAnswer(answerBuilder.build());
		topicBuilder.setType(DraftTopicType.q_and_a);
		topicBuilder.setCreateTime(job.getCreateTime());

		Group.Builder groupBuilder = new Group.Builder();
		// The group id comes from the answer draft and the name from the job; no manager lookup is
		// made.
		groupBuilder.setId(job.getAnswerDraft().getGroupId());
		groupBuilder.setName(job.getGroupName());
		topicBuilder.setGroup(groupBuilder.build());

		topicBuilder.setIdentifier(identifier);

		Topic topic = topicBuilder.build();
		// Null is returned if the builder produces anything other than a QATopic for the q_and_a
		// type.
		if (topic instanceof QATopic)
			qaTopic = (QATopic) topic;
		else
			qaTopic = null;

		return qaTopic;
	}
}
