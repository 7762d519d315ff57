/*
 * Supplies ready-made composable banners for the topics list, each a no-argument lambda that calls
 * one description helper with fixed text or renders nothing. The countdown banners read the clock
 * each time they run.
 */
package app.topics.adapter

import androidx.compose.runtime.Composable
import org.joda.time.DateTime

object TopicsAdapterLambdas {

    val renewalReminder: @Composable () -> Unit = {
        redTopDescription(
            title = "付费服务即将到期",
            subTitle = "将于2022年2⽉4⽇到期"
        )
    }

    val renewalWarning: @Composable () -> Unit = {
        redTopDescription(
            title = "付费服务即将到期",
            subTitle = "将于2022年2⽉4⽇到期"
        )
    }

    val yearStatsBanner: @Composable () -> Unit = {
        redDownDescription(
            title = "在过去的280天里",
            subTitle = "星球又产生了 1w+ 条精彩内容"
        )
    }

    val expiredBanner: @Composable () -> Unit = {
        redOnlyDescription(
            title = "已过期 200 天，星球又产生了 1w+ 条精彩内容精彩内容精彩内容"
        )
    }

    /**
     * The deadline is the current time plus ten days, taken on every invocation, so each
     * recomposition moves it forward.
     */
    val earlyRenewalOfferTenDays: @Composable () -> Unit = {
        countDownDescription(
            finalTime = DateTime.now().plusDays(10).toInstant(),
            finalText = "提前续期专享优惠",
        )
    }
    val earlyRenewalOfferOneDay: @Composable () -> Unit = {
        countDownDescription(
            finalTime = DateTime.now().plusDays(1).toInstant(),
            finalText = "提前续期专享优惠",
        )
    }

    /**
     * Emits no UI at all when invoked.
     */
    val emptyBanner: @Composable () -> Unit = {

    }
}
