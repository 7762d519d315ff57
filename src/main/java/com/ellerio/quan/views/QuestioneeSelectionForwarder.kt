/*
 * Relays QuestioneeCardListView actions to the PublishQuestionSelector's listener, passing the
 * selector as the source. Avatar taps, action taps and selections become tapped, removed and
 * selected. A null answerer is dropped, and move and long-click events are ignored.
 */
package com.ellerio.quan.views

import com.ellerio.quan.data.Answerer

class QuestioneeSelectionForwarder(private val selector: PublishQuestionSelector) : QuestioneeCardListView.OnListViewActionListener {

    override fun onAnswererAvatarClick(view: QuestioneeCardListView?, answerer: Answerer?) {
        answerer ?: return
        selector.listener?.onAnswererTapped(selector, answerer)
    }

    override fun onAnswererActionClick(view: QuestioneeCardListView?, answerer: Answerer?) {
        answerer ?: return
        selector.listener?.onAnswererRemoved(selector, answerer)
    }

    override fun onAnswererMoveClick(view: QuestioneeCardListView?, answerer: Answerer?) {
    }

    override fun onAnswererLongClick(view: QuestioneeCardListView?, answerer: Answerer?, cardView: QuestioneeCardView2?, hasSticky: Boolean) {
    }

    override fun onAnswererSelected(view: QuestioneeCardListView?, answerer: Answerer?) {
        answerer ?: return
        selector.listener?.onAnswererSelected(selector, answerer)
    }
}
