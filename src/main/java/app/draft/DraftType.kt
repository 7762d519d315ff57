/*
 * Names four draft kinds as plain constants with no data attached.
 */
package app.draft

enum class DraftType {
    TopicDraft,
    CommentDraft,
    AnswerDraft,
    NoteDraft,
}
