package api.events

import com.ellerio.quan.data.Examination

/**
 * Posted after a join examination was answered; [status] is the status it was given.
 */
class ExaminationUpdatedEvent(val examination: Examination, val status: Int)
