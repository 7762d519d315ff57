/*
 * Shows a shareable card for one of the user's achievements, loaded by its id, and shares a
 * rendered image of that card. The companion fetches an achievement first and picks which screen
 * to open from its type and template. Once created, the activity requests the same data, turns it
 * into an AchievementCardEntity and publishes it through entityLiveData, whose observer fills
 * every view. A save-to-photo toggle lives in saveEnabled, is mirrored into AppPrefs and the
 * toggle icon, and is passed along when a share target renders the card. onCreate must inject the
 * id, inflate the binding and register observers before the request starts.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.R
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.databinding.ActivityAchievementBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSelfAchievementsRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.NumberFormatUtils
import com.ellerio.quan.utils.ShareChannel
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.views.BottomShareLayoutView
import analytics.AchievementType
import analytics.EventTracker
import analytics.ShareDestination
import app.image.ImageSaver
import api.ErrorParser
import api.ApiResult
import qrcode.QrCodeBuilder
import com.alibaba.android.arouter.launcher.ARouter
import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Reached through ARouter at this path; the achievement id arrives as the extra
 * "achievementIdKey", the same key the companion's openCompose writes.
 */
@Route(path = "/activity/achievement")
class AchievementActivity : WeiboBaseActivity(), ImageSaver {
    companion object {
        /**
         * Navigates to this same route with the id, so the card is rendered by this activity's own
         * loading path.
         */
        private fun openCompose(achievementId: Long) {
            ARouter.getInstance().build("/activity/achievement")
                .withLong("achievementIdKey", achievementId)
                .navigation()
        }

        /**
         * Hands the id to ComposeAchievementActivity instead of this activity.
         */
        private fun openRoute(achievementId: Long) {
            ComposeAchievementActivity.open(achievementId)
        }

        /**
         * Routes after a fetch: a failed result only shows the parsed error message, a missing
         * response or achievement does nothing, and any type not listed in the when is ignored
         * without navigating.
         */
        class AchievementFetchCallback(
            private val achievementId: Long,
        ) : GetSelfAchievementsRequest.SelfAchievementsListener() {
            override fun onResult(result: ApiResult, resp: GetSelfAchievementsRequest.RespData?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(result).toString())
                    return
                }
                resp?.achievement?.let { achievement ->
                    when (achievement.type) {
                        Achievement.Type.GROUP_AGE -> {
                            openCompose(achievementId)
                        }

                        // Membership duration cards split on template: T1 opens this activity,
                        // while T2 and every other template open ComposeAchievementActivity.
                        Achievement.Type.MEMBERSHIP_DURATION -> {
                            when (achievement.template_type) {
                                Achievement.TemplateType.T1 -> openCompose(achievementId)
                                Achievement.TemplateType.T2 -> openRoute(achievementId)
                                else -> openRoute(achievementId)
                            }
                        }

                        Achievement.Type.MEMBERS_COUNT -> {
                            openCompose(achievementId)
                        }

                        Achievement.Type.FOLLOWERS_COUNT -> {
                            openCompose(achievementId)
                        }

                        // Scoreboard and ranklist achievements go to ComposeAchievementActivity
                        // because this activity's buildEntity has no card for them.
                        Achievement.Type.ON_SCOREBOARD -> {
                            openRoute(achievementId)
                        }

                        Achievement.Type.ON_WEEKLY_REPORT_ACTIVE_RANKLIST -> {
                            openRoute(achievementId)
                        }

                        //未知成就
                        Achievement.Type.UNKNOWN -> {
                            // UNKNOWN still opens this activity, where buildEntity turns it into
                            // an Unknown card and the screen closes with a data error toast.
                            openCompose(achievementId)
                        }

                        else -> {
                            // Do NOT handle other achievements
                        }
                    }
                }
            }
        }

        /**
         * Fires a one-off request whose callback does the navigation; nothing is returned, and the
         * companion object is the tag passed to RequestTagHandler.
         */
        fun fetchAndNavigate(achievementId: Long) {
            GetSelfAchievementsRequest.SelfAchievementsBuilder(
                achievementId,
                AchievementFetchCallback(achievementId),
            ).execute().also { req ->
                RequestTagHandler.instance.sendRequest(this, req)
            }
        }
    }

    /**
     * Save-to-photo toggle: seeded from AppPrefs in onCreate, flipped by the save row, mirrored
     * onto the icon and passed to saveImage as scanToPhoto.
     */
    private val saveEnabled = MutableLiveData<Boolean>()

    private val shareListener =
        BottomShareLayoutView.OnShareActionListener { target -> onShareTargetSelected(target) }

    /**
     * Filled by ARouter.inject in onCreate from the route extra; it stays 0 if the extra is
     * absent, and that 0 is still sent in the request.
     */
    @Autowired(name = "achievementIdKey")
    @JvmField
    var achievementId = 0L

    /**
     * Set only after a successful load; share tracking reads its type and gets null if a share
     * happens before that.
     */
    private var achievement: Achievement? = null

    private lateinit var views: ActivityAchievementBinding

    /**
     * The single hand-off between loadAchievement and observeEntity; every bind step runs from its
     * observer.
     */
    private val entityLiveData = MutableLiveData<AchievementCardEntity>()

    /**
     * Only four achievement types get a real card. Anything else becomes an Unknown entity, which
     * the observer answers with an error toast and finish.
     */
    private fun buildEntity(achievement: Achievement): AchievementCardEntity {
        return when (achievement.type) {
            Achievement.Type.GROUP_AGE -> AchievementCardEntity.createGroupAgeCard(achievement)
            Achievement.Type.MEMBERSHIP_DURATION -> AchievementCardEntity.createMembershipCard(achievement)
            Achievement.Type.MEMBERS_COUNT -> AchievementCardEntity.createMembersCard(achievement)
            Achievement.Type.FOLLOWERS_COUNT -> AchievementCardEntity.createFollowersCard(achievement)
            else -> AchievementCardEntity(type = GroupStatType.Unknown)
        }
    }

    /**
     * Reads the injected achievementId, so it must run after ARouter.inject.
     */
    private fun loadAchievement() {
        GetSelfAchievementsRequest.SelfAchievementsBuilder(
            achievementId,
            object : GetSelfAchievementsRequest.SelfAchievementsListener() {
                override fun onResult(
                    result: ApiResult, resp: GetSelfAchievementsRequest.RespData?,
                ) {
                    // Drops results that arrive after the activity is destroyed, so no finish or
                    // LiveData write happens on a dead screen.
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    if (result.isFailed) {
                        ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                        finish()
                        return
                    }

                    // A successful response without an achievement closes the screen silently,
                    // unlike a failed result, which shows a toast first.
                    val ach = resp?.achievement
                    if (ach == null) {
                        finish()
                        return
                    }
                    achievement = ach
                    EventTracker.trackAchievementSharingVisit(
                        AchievementType.getTypeByApiType(ach.type)
                    )
                    val entity = buildEntity(ach)
                    // Set through value rather than postValue, so this callback is expected on the
                    // main thread; LiveData throws otherwise.
                    entityLiveData.value = entity
                }
            }).execute().also { req ->
            RequestTagHandler.instance.sendRequest(this, req)
        }
    }


    /**
     * Parsed form of achievementDuration. Equality and hash use both the number and the unit, so
     * Duration2(3, Year) differs from Duration2(3, Month).
     */
    class Duration2(val number: Int, val type: DurationUnit) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Duration2) return false

            if (number != other.number) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = number.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Duration(number=$number, type=$type)"
        }

    }

    enum class DurationUnit {
        Year,
        Month,
    }

    /**
     * Treats the last character as the unit: "M" or "m" means months, any other character means
     * years, and the rest must parse as an integer. "6m" gives 6 Month, "3Y" gives 3 Year, and ""
     * or "xY" gives null.
     */
    private fun parseDuration(durationShort: String): Duration2? {
        if (durationShort.isBlank()) {
            return null
        }
        val isMonth = durationShort.endsWith("M", true)
        return durationShort.substring(0, durationShort.length - 1)
            .toIntOrNull()?.let { it ->
                Duration2(it, if (isMonth) DurationUnit.Month else DurationUnit.Year)
            }
    }


    private fun bindDescription(
        type: GroupStatType,
        joinDate: DateTime,
    ) {
        // The Joda pattern writes the join date in year-month-day order with Chinese unit
        // characters and no zero padding.
        val joinText = getString(
            R.string.self_achivements_join_time_tips2,
            joinDate.toString("yyyy年M月d日"),
        )
        // Types other than the four real cards get an empty description.
        views.tvDesc.text = when (type) {
            GroupStatType.GroupAge -> joinText + getString(R.string.self_achivements_card_title_2)
            GroupStatType.MembershipDuration -> joinText + getString(R.string.self_achivements_card_title_1)
            GroupStatType.MembersCount -> joinText + getString(R.string.self_achivements_card_title_3)
            GroupStatType.FollowersCount -> joinText + getString(R.string.self_achivements_card_title_7)
            else -> ""
        }
    }

    /**
     * Runs after showFieldsForType, so its digest rule (shown only when digestCount > 0) overrides
     * the per-type visibility set there, for every type.
     */
    private fun bindCounts(entity: AchievementCardEntity) {
        views.tvGroupMemberCount.text = "${entity.memberCount}"
        views.tvDigestCount.text = "${entity.digestCount}"
        views.llDigestCount.isVisible = entity.digestCount > 0
        views.tvLikedCount.text = "${entity.likedCount}"
        views.tvPublishTopicCount.text = "${entity.selfPublishTopicCount}"
        views.tvTotalTopicCount.text = "${entity.topicCount}"
        // Counts whole days from the group's creation to now; the result is negative if the
        // creation time lies in the future.
        val totalCreatedDays =
            Days.daysBetween(entity.groupCreateTime, DateTime.now()).days
        views.tvTotalCreatedTime.text = "$totalCreatedDays"
        // Counts how many stats are positive; for example, memberCount 5 with every other value 0
        // gives 1.
        val visibleCount = listOf(
            entity.memberCount > 0,
            entity.digestCount > 0,
            entity.likedCount > 0,
            entity.selfPublishTopicCount > 0,
            entity.topicCount > 0,
            totalCreatedDays > 0,
        ).count { it }
        // With fewer than two positive stats the info row is hidden. It is never turned back on
        // here, so it otherwise keeps whatever visibility the layout or showFieldsForType gave it.
        if (visibleCount < 2) {
            views.llGroupInfo.isVisible = false
        }
        // containerGroupInfo and gGroupInfoViews are opposites for every type except
        // FollowersCount, where both are hidden.
        views.containerGroupInfo.isVisible =
            !views.llGroupInfo.isVisible && entity.type != GroupStatType.FollowersCount
        views.gGroupInfoViews.isVisible =
            views.llGroupInfo.isVisible && entity.type != GroupStatType.FollowersCount
    }

    private fun bindMemberCount(memberCount: Int) {
        // The same formatted count feeds both member description variants, one per card layout.
        val formattedSize = NumberFormatUtils.formatCount(memberCount.toLong())
        views.tvMemberNumberDesc.text =
            getString(R.string.achievement_card_member_number_desc, formattedSize)
        views.tvMemberNumberDesc2.text =
            getString(R.string.achievement_card_member_number_desc, formattedSize)
    }

    private fun setupQrCode(qrCodeUrl: String) {
        // A blank URL leaves the three QR images as they were; otherwise a separate bitmap is
        // generated for each of them.
        if (qrCodeUrl.isBlank()) return
        views.ivQrCode.setImageBitmap(QrCodeBuilder.create(qrCodeUrl).generate())
        views.ivQrCode2.setImageBitmap(QrCodeBuilder.create(qrCodeUrl).generate())
        views.ivUserQrCode.setImageBitmap(QrCodeBuilder.create(qrCodeUrl).generate())
    }

    private fun bindGroupName(groupName: String) {
        // Names longer than 12 characters drop to 16sp (a 13-character name, for example), while
        // 12 or fewer use 21sp; the textSize setter takes sp.
        if (groupName.length > 12) {
            views.tvGroupName.textSize = 16f
            views.tvGroupName2.textSize = 16f
        } else {
            views.tvGroupName.textSize = 21f
            views.tvGroupName2.textSize = 21f
        }
        views.tvGroupName.text = groupName
        views.tvGroupName2.text = groupName
        views.tvGroupNameQrCode.text = groupName
        views.tvGroupNameQrCode2.text = groupName
    }

    /**
     * With a parsed duration, both the number and a year or month label are set.
     */
    private fun bindDuration(entity: AchievementCardEntity) {
        val parsedDuration = parseDuration(entity.achievementDuration)
        if (parsedDuration != null) {
            views.tvNumberDuration.text = parsedDuration.number.toString()
            views.tvDurationType.text =
                if (parsedDuration.type == DurationUnit.Year) getString(R.string.common_year)
                else getString(R.string.common_month)
        } else {
            // When parsing fails, the larger of the two achievement counts is shown (each card
            // sets at most one of them). tvDurationType keeps
            // whatever text it already had.
            views.tvNumberDuration.text = "${maxOf(entity.achievementMemberCount, entity.achievementFollowerCount)}"
        }
    }

    private fun bindListeners() {
        views.llActionSaveToPhoto.setOnClickListener { onSaveToPhotoClick() }
        // LiveData delivers the current value once the activity starts, so the icon matches the
        // seeded preference without a click.
        saveEnabled.observe(this) { onSaveStateChanged() }
    }

    /**
     * A null or false value becomes true and true becomes false; the preference is written before
     * the LiveData, so the stored default follows every click.
     */
    private fun onSaveToPhotoClick() {
        val enabled = saveEnabled.value != true
        AppPrefs.getInstance().isDefaultScan = enabled
        saveEnabled.value = enabled
    }

    private fun onSaveStateChanged() {
        // A null value leaves the icon unchanged.
        views.ivSaveToPhoto.isActivated = saveEnabled.value ?: return
    }

    /**
     * Order matters: inject before the id is read, inflate before any view is touched, seed
     * saveEnabled so its observer has a value, and register the entity observer before
     * loadAchievement can publish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setWindowBgStatusBarColorResource(R.color.color_954700)
        views = ActivityAchievementBinding.inflate(layoutInflater)
        setContentView(views.root)

        saveEnabled.value = AppPrefs.getInstance().isDefaultScan
        bindToolbar()
        observeEntity()
        bindShareLayout()
        bindListeners()
        loadAchievement()
    }

    private fun onBackClicked() {
        finish()
    }

    private fun bindAvatarName(avatar: String) {
        views.tvAvatarName.text = avatar
    }

    private fun observeEntity() {
        entityLiveData.observe(this) { entity ->
            if (entity.type == GroupStatType.Unknown) {
                ToastUtils2.postShort(getString(R.string.self_achievements_data_error_tips))
                finish()
                return@observe
            }
            // Visibility is set first and content second, because bindCounts later overrides some
            // of the visibility chosen here.
            showFieldsForType(entity.type)
            bindDuration(entity)
            bindMemberCount(entity.memberCount)
            bindDescription(entity.type, entity.achievementTime)
            bindGroupName(entity.groupName)
            bindAvatar(entity)
            bindAvatarName(entity.avatarName)
            bindCounts(entity)
            setupQrCode(entity.qrCodeUrl)
        }
    }

    private fun bindAvatar(entity: AchievementCardEntity) {
        views.avatar.setImageURI(entity.avatar)
    }

    private fun bindShareLayout() {
        views.shareLayout.setOnActionListener(shareListener)
    }

    private fun bindToolbar() {
        views.toolbar.setOnBackClickListener {
            onBackClicked()
        }
    }

    /**
     * Only the six stat rows are reset. The other views touched here are only ever hidden, never
     * shown, so they rely on the layout's own visibility; FollowersCount shows none of the six
     * rows.
     */
    private fun showFieldsForType(type: GroupStatType) {
        // Hide everything within a single pass, then reveal only what the card needs.
        listOf(
            views.llGroupMemberCount,
            views.llTotalTopicCount,
            views.llPublishTopicCount,
            views.llLikedCount,
            views.llDigestCount,
            views.llTotalCreateTime,
        ).forEach { it.isVisible = false }
        when (type) {
            GroupStatType.GroupAge -> {
                views.llGroupMemberCount.isVisible = true
                views.llTotalTopicCount.isVisible = true
                views.llDigestCount.isVisible = true
                views.tvGroupName2.isVisible = false
                views.tvBeforNumberDuration.isVisible = false
                views.tvFriendDesc.isVisible = false
                views.tvMemberFollowDesc.isVisible = false
                views.ivUserQrCode.isVisible = false
                views.tvScanQrCodeToKnowMe.isVisible = false
            }

            GroupStatType.MembershipDuration -> {
                views.llPublishTopicCount.isVisible = true
                views.llDigestCount.isVisible = true
                views.llLikedCount.isVisible = true
                views.tvGroupName.isVisible = false
                views.tvFriendDesc.isVisible = false
                views.tvMemberFollowDesc.isVisible = false
                views.ivUserQrCode.isVisible = false
                views.tvScanQrCodeToKnowMe.isVisible = false
            }

            GroupStatType.MembersCount -> {
                // 成员数量
                views.llTotalCreateTime.isVisible = true
                views.llTotalTopicCount.isVisible = true
                views.llDigestCount.isVisible = true
                views.tvGroupName2.isVisible = false
                views.tvBeforNumberDuration.isVisible = false
                views.tvDurationType.isVisible = false
                views.tvMemberFollowDesc.isVisible = false
                views.ivUserQrCode.isVisible = false
                views.tvScanQrCodeToKnowMe.isVisible = false
            }

            GroupStatType.FollowersCount -> {
                views.tvGroupName2.isVisible = false
                views.tvGroupName.isVisible = false
                views.tvBeforNumberDuration.isVisible = false
                views.tvDurationType.isVisible = false
                views.llGroupInfo.isVisible = false
                views.ivArrow.isVisible = false
                views.tvGroupNameQrCode.isVisible = false
                views.tvMemberNumberDesc.isVisible = false
                views.ivQrCode.isVisible = false
                views.tvFriendDesc.isVisible = false
            }

            else -> Unit
        }
    }

    /**
     * A null target, or one not listed here, returns before any tracking or rendering; Weibo is
     * the only channel given share text, a random pick from ShareTextBuilder.
     */
    private fun onShareTargetSelected(target: BottomShareLayoutView.ShareType?) {
        val shareParams: ShareChannel.ShareParams = when (target) {
            BottomShareLayoutView.ShareType.WeChat -> ShareChannel.withWxSession()
            BottomShareLayoutView.ShareType.Moments -> ShareChannel.withWxTimeline()
            BottomShareLayoutView.ShareType.WeiBo -> ShareChannel.withWeibo(ShareTextBuilder.randomSharePopText())
            BottomShareLayoutView.ShareType.SaveToAlbum -> ShareChannel.withSave()
            BottomShareLayoutView.ShareType.QQ -> ShareChannel.withQQ()
            else -> return
        }
        EventTracker.trackAchievementShareItemClick(
            AchievementType.getTypeByApiType(achievement?.type),
            ShareDestination.getByViewShareType(target),
        )
        // Renders the card into an image at 750 wide before sharing
        saveImage(
            views.achievementCard,
            shareParams,
            bitmapWidth = 750,
            scanToPhoto = saveEnabled.value,
            savedToPhotoToast = null,
        )
    }
}
