/*
 * Shows how many topics a group holds and a live countdown to three days after the user's join
 * time. The group is looked up once when the holder is built, and expiryTime is fixed from it.
 * bind writes the topic count and one countdown value. recycle starts a one-second ticker that
 * refreshes the countdown on the main thread, and unbind disposes the subscription that recycle
 * stored.
 */
package app.topic.holder

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.databinding.ItemContentReleaseBinding
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import ui.RxSchedulers
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Instant
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormatterBuilder
import io.reactivex.rxjava3.schedulers.Schedulers

class ReleaseCountdownHolder(
    private val parent: ViewGroup,
    private val groupId: Long,
    containerViewBinding: ItemContentReleaseBinding = ItemContentReleaseBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )
) : TopicViewHolder(containerViewBinding.root) {
    private val binding = containerViewBinding

    private val group = FullGroupManager.getFullGroup(groupId)
    private var disposable: Disposable? = null

    /**
     * Expiry is the join time plus three standard 24-hour days.
     */
    private val expiryTime = Instant(group?.userSpecific?.joinTime).plus(Duration.standardDays(3))

    private val ticker = Observable.interval(1, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(RxSchedulers.mainThread())

    private fun updateCountdown() {
        val now = Instant()
        val seconds = Seconds.secondsBetween(now, expiryTime).seconds.toLong()

        // Once expiry has passed the countdown text is cleared rather than shown as a negative
        // time.
        if (seconds <= 0) {
            binding.tvRleaseTime.text = ""
            return
        }

        val days = Days.daysBetween(now, expiryTime).days

        val timeFormatter = DateTimeFormatterBuilder()
            .appendPattern("H:m:s")
            .toFormatter()
            .withZoneUTC()
        // The seconds left are treated as an epoch instant in UTC, so the pattern prints the
        // hours, minutes and seconds of the last partial day without zero padding, while whole
        // days come from the separate daysBetween count. For 90061 seconds left, days is 1 and the
        // time prints as 1:1:1.
        val leftTimeStr = Instant.ofEpochSecond(seconds).toString(timeFormatter)

        val tvRleaseTime = binding.tvRleaseTime
        tvRleaseTime.apply {
            text = buildSpannedString {
                append(this@ReleaseCountdownHolder.itemView.context.getString(R.string.remaining_time))
                inSpans(ForegroundColorSpan(-15287912)) {
                    append(" $days 天 $leftTimeStr ")
                }
                append(this@ReleaseCountdownHolder.itemView.context.getString(R.string.release_state))
            }
        }
    }

    override fun bind(data: ItemData) {
        val context = itemView.context

        // Without a group from FullGroupManager, no text is written and the row keeps whatever it
        // showed before.
        val fullGroup = group ?: return

        binding.tvTopicsCount.text = buildSpannedString {
            append(context.getString(R.string.frozen_topics_is))
            inSpans(ForegroundColorSpan(-15287912)) {
                append(" ${fullGroup.statistics.topicCount} ")
            }
            append(context.getString(R.string.how_many_topics_dian))
        }

        updateCountdown()
    }

    override fun recycle() {
        disposable = ticker.subscribe({
            updateCountdown()
        }, ErrorHandler)
    }

    override fun unbind() {
        disposable?.dispose()
    }

    /**
     * Supplying an error consumer keeps ticker errors from reaching RxJava's global error handler.
     */
    private object ErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            // errors of the ticker are ignored
        }
    }
}
