package app.video

import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic

/**
 * 话题的类型。
 *
 * 各个类型的区分条件：
 *
 * - [Talk] 说说 -> [TalkTopic]
 *
 * - [Task] 任务 -> [TaskTopic]
 *
 * - [Solution] 接龙 -> [SolutionTopic]
 *
 * - [Question] 问答中的问题 -> [QATopic] 但是还没有回答
 *
 * - [Answer] 问答中的回复 -> [QATopic] 并且已经回答
 *
 * - [Unknown] 不知道的什么类型的话题
 *
 */
enum class TopicKind {
    Talk, Task, Solution, Question, Answer, Unknown
}

/**
 * A QATopic is split on isAnswered. Any Topic type not listed here maps to Unknown.
 */
fun kindOf(topic: Topic): TopicKind = when (topic) {
    is TalkTopic -> TopicKind.Talk

    is TaskTopic -> TopicKind.Task

    is SolutionTopic -> TopicKind.Solution

    is QATopic -> if (topic.isAnswered()) {
        TopicKind.Answer
    } else {
        TopicKind.Question
    }

    else -> TopicKind.Unknown
}

/**
 * True for every QATopic, whether answered or not.
 */
val TopicKind.isQuestionOrAnswer: Boolean
    get() = this == TopicKind.Question || this == TopicKind.Answer
