/*
 * Turns achievement summaries from the network into Entity values and renders them as a scrolling
 * list of cards in Compose. obtain maps each Summary to an Entity. ContentScreen lays the entities
 * out in a LazyColumn, passing each one to AchievementCardWithTime. That function adds a date
 * header and picks UnknownAchievementCard or AchievementCard from the entity's type.
 * AchievementCard derives its text, colours, pictures and tap targets from that type alone.
 * ContentScreen adds one footer row based on the error and loading flags, and ErrorScreen is a
 * separate full-screen failure state with a refresh button.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.BackgroundColorPressIndication

import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsSummariesRequest

import image.ImageLoader

import org.joda.time.Instant

/**
 * Builds one card from the entity type. The first few values pick the banner text, the layout
 * size, the accent colour and the drawables, and the Column below composes them top to bottom:
 * issuer row, optional banner, title, description and the details link.
 */
@Composable
fun AchievementCard(entity: Entity) {
    // OnScoreboard and Unknown get an empty string. OnScoreboard is a large card, so its banner
    // text is never drawn.
    val achievementText = when (entity.type) {
        AchievementType.MembershipDuration -> {
            stringResource(id = R.string.achievement_txt_membership_duration)
        }
        AchievementType.MembersCount -> {
            stringResource(id = R.string.achievement_txt_members_count)
        }
        AchievementType.FollowersCount -> {
            stringResource(id = R.string.achievement_txt_followers_count)
        }
        AchievementType.OnWeeklyReportActiveRanklist -> {
            stringResource(id = R.string.achievement_txt_on_active_ranklist)
        }
        AchievementType.GroupAge -> { stringResource(id = R.string.achievement_txt_group_age) }
        AchievementType.OnScoreboard, AchievementType.Unknown -> { "" }
    }
    // True only for the two ranking types. A large card skips the banner block further down and
    // shows its hero picture behind the issuer row instead.
    val showAsLarge = when (entity.type) {
        AchievementType.OnWeeklyReportActiveRanklist, AchievementType.OnScoreboard -> {
            true
        }
        else -> {
            false
        }
    }
    // Used only by the details link at the bottom, both for its text colour and for its two
    // press-background tints.
    val themeColor = when (entity.type) {
        AchievementType.OnWeeklyReportActiveRanklist -> {
            Color(0xFFFDA956)
        }
        AchievementType.OnScoreboard -> {
            Color(0xFFF57F59)
        }
        else -> {
            Color(0xFF16B998)
        }
    }

    // Null for every type except the two ranking types, so the issuer-row Box then holds just the
    // Row.
    val heroPicture = when (entity.type) {
        AchievementType.OnWeeklyReportActiveRanklist -> R.drawable.bg_active_ranklist_achievement
        AchievementType.OnScoreboard -> R.drawable.bg_on_scoreboard_achievement
        else -> null
    }
    // For cards that show the banner, MembershipDuration gets its own drawable and every other
    // type falls back to the last one.
    val achievementIconRes = when (entity.type) {
        AchievementType.OnWeeklyReportActiveRanklist -> R.drawable.achievement_item_on_weekly_ranklist
        AchievementType.OnScoreboard -> R.drawable.achievement_item_diamond
        AchievementType.MembershipDuration -> R.drawable.tag_level_google_time
        else -> R.drawable.tag_level_google_gold
    }
    // Remembered so the same source survives recomposition. Passing a null indication below means
    // tapping the card body shows no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                when (entity.type) {
                    // The two ranking types open ComposeAchievementActivity directly with the id,
                    // and every other type goes through fetchAndNavigate. The details link below
                    // always uses fetchAndNavigate, whatever the type.
                    AchievementType.OnScoreboard, AchievementType.OnWeeklyReportActiveRanklist -> {
                        ComposeAchievementActivity.open(entity.id)
                    }
                    else -> {
                        AchievementActivity.fetchAndNavigate(entity.id)
                    }
                }
            })
            .padding(bottom = 16.dp)
    ) {

        // The hero picture, if any, is drawn behind the issuer row.
        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
        ) {
            // The Box height is IntrinsicSize.Min, which is taken from the Row's intrinsic height.
            // Filling that height and stretching with FillBounds makes the picture exactly cover
            // the issuer row, whatever the image's own aspect.
            heroPicture?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentScale = ContentScale.FillBounds
                )
            }

            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 12.dp,
                        bottom = 12.dp
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Avatar(size = 29.dp, entity.issuerAvatar)
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = entity.issuerName,
                    fontSize = 14.sp,
                    color = Color(0xFF4D4D4D)
                )
            }
        }

        // The banner image takes its height from the full card width through the fixed aspect
        // ratio. The CenterStart Box overlays the bold white text on its left edge, inset by 16dp.
        if (showAsLarge.not()) {
            Box(
                contentAlignment = Alignment.CenterStart
            ) {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.877193f),
                    painter = painterResource(id = achievementIconRes),
                    contentDescription = "",
                )
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = achievementText,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 28.sp,
                )

            }
        }

        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = entity.title,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color(0xFF4D4D4D),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = entity.description,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color(0xFF808080),
            fontSize = 12.sp,
        )
        Spacer(modifier = Modifier.size(20.dp))
        // The clip comes before clickable so the press tint is drawn inside the rounded 6dp
        // corners. The trailing wrapContentSize centres the text inside the 40dp-tall, full-width
        // hit area. The press indication is built from themeColor at alpha 0.08 and 0.14.
        Text(
            text = stringResource(id = R.string.see_details),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(6.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = BackgroundColorPressIndication(themeColor.copy(alpha = 0.08f), themeColor.copy(alpha = 0.14f)), onClick = {
                    AchievementActivity.fetchAndNavigate(entity.id)
                })
                .wrapContentSize(),
            color = themeColor,
            fontSize = 14.sp,
        )

    }
}

/**
 * Puts a grey date line above the card, with both centred horizontally.
 */
@Composable
fun AchievementCardWithTime(entity: Entity) {
    Column(
        modifier = Modifier
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Joda pattern does not zero-pad month or day, so the ninth day of the fourth month
        // prints with single digits. An entity built by obtain without an achieve time shows the
        // epoch date in the device's default zone.
        Text(
            text = entity.let { it.achieveTime.toString("yyyy/M/d") },
            modifier = Modifier.padding(top = 16.dp, bottom = 12.dp),
            color = Color(0xFFB3B3B3),
            fontSize = 12.sp
        )
        // Unknown types never reach AchievementCard from here and get the fixed placeholder card
        // instead.
        if (entity.type == AchievementType.Unknown) {
            UnknownAchievementCard()
        } else {
            AchievementCard(entity)
        }
    }
}

/**
 * The placeholder modifier gives the loaded image its final size and circular white frame, and it
 * is handed to ImageLoader.load together with the URL and the "avatar" argument. An empty URL from
 * obtain is passed through unchanged.
 */
@Composable
private fun Avatar(size: Dp, url: String) {
    val placeholderModifier = Modifier
        .size(size)
        .clip(CircleShape)
        .background(Color.White)
    ImageLoader.load(
        url,
        "avatar",
        placeholderModifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Renders the paged list. Exactly one footer row is appended after the entity rows, and it is
 * chosen from the flags in order: error first, then not loading, then loading.
 */
@Composable
fun ContentScreen(
    data: List<Entity>,
    isLoading: Boolean,
    hasError: Boolean,
    loadMoreErrMsg: String,
    loadMore: () -> Unit
) {
    Box(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Keys are the entity ids, so each id in data must be unique. LazyColumn rejects duplicate
        // keys at runtime.
        LazyColumn {
            items(
                count = data.size,
                key = {
                    data[it].id
                },
                contentType = {
                    null
                }
            ) {
                AchievementCardWithTime(data[it])
            }
            when {
                // An error wins even while isLoading is true. Tapping the message calls loadMore
                // again as a retry.
                hasError -> {
                    item {
                        Text(
                            text = stringResource(id = R.string.load_err_txt),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp)
                                .clickable(onClick = loadMore),
                            color = Color.Gray,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // When neither flag is set, the emptyHintItem content is appended, however many
                // entities data holds.
                !isLoading -> {
                    item(content = AchievementListSingletons.emptyHintItem)
                }
                else -> {
                    // loadMore is invoked from composition, not from a click. It runs each time
                    // this row composes, for example when it scrolls back into view, so repeated
                    // calls must be tolerated by the caller.
                    item {
                        loadMore.invoke()
                        Text(
                            text = stringResource(id = R.string.loading_txt),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp),
                            color = Color.Gray,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Centres an icon, a grey message and a fixed 104 by 30dp green pill button in the full available
 * space. The button's label comes from AchievementListSingletons.buttonLabel.
 */
@Composable
fun ErrorScreen(errMsg: String, onRefreshClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_err_load),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(id = R.string.load_err_txt_strange),
                color = Color(0xFFB3B3B3),
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.size(20.dp))
            // Zero elevation in both states and empty content padding keep the 30dp pill flat and
            // give the label the whole button area.
            Button(
                onClick = onRefreshClick,
                modifier = Modifier
                    .width(width = 104.dp)
                    .height(height = 30.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF16B998), contentColor = Color.White),
                contentPadding = PaddingValues(),
                content = AchievementListSingletons.buttonLabel
            )
        }

    }
}

/**
 * A fixed 50dp white rounded strip holding one centred grey line, shown in place of cards whose
 * type was not recognised.
 */
@Composable
fun UnknownAchievementCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.dismiss_consumed_achievement),
            color = Color(0xFF808080),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Maps one summary to an Entity, replacing every missing value with a default instead of failing.
 * A null title, description, issuer name or avatar becomes an empty string, and any unlisted type
 * becomes Unknown.
 */
internal fun obtain(it: GetSelfAchievementsSummariesRequest.Summary): Entity {
    val id = it.getAchievementId()
    val title = it.getTitle() ?: ""
    val type = when (it.getType()) {
        GetSelfAchievementsSummariesRequest.SummarieType.GROUP_AGE -> {
            AchievementType.GroupAge
        }
        GetSelfAchievementsSummariesRequest.SummarieType.MEMBERSHIP_DURATION -> {
            AchievementType.MembershipDuration
        }
        GetSelfAchievementsSummariesRequest.SummarieType.MEMBERS_COUNT -> {
            AchievementType.MembersCount
        }
        GetSelfAchievementsSummariesRequest.SummarieType.FOLLOWERS_COUNT -> {
            AchievementType.FollowersCount
        }
        GetSelfAchievementsSummariesRequest.SummarieType.ON_SCOREBOARD -> {
            AchievementType.OnScoreboard
        }
        GetSelfAchievementsSummariesRequest.SummarieType.ON_WEEKLY_REPORT_ACTIVE_RANKLIST -> {
            AchievementType.OnWeeklyReportActiveRanklist
        }
        else -> {
            AchievementType.Unknown
        }
    }
    val description = it.getDescription() ?: ""
    // A missing achieve time becomes 0 ms, the epoch. toDateTime places the instant in the default
    // time zone, which is the zone used when the header date is formatted.
    val achieveTimeDateTime = Instant.ofEpochMilli(it.getAchieveTime()?.time() ?: 0L).toDateTime()
    // A null issuer yields empty strings for both the name and the avatar URL.
    val issuerName = it.getIssuer()?.getName() ?: ""
    val issuerAvatarUrl = it.getIssuer()?.getAvatarUrl() ?: ""
    return Entity(id, title, type, description, achieveTimeDateTime, issuerName, issuerAvatarUrl )
}
