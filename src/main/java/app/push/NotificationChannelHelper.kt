/*
 * Registers notification channels on Android 8.0 and later, then logs every group and channel the
 * system holds. createNotificationChannels picks one initializer from the value of
 * DeviceInfo.currentBrand(). Only one initializer builds a group with three channels through
 * createChannel; the rest just log and leave the platform default channel in use. The context
 * comes from App.getAppContext() and the NotificationManager from the system service. The final
 * listing runs for every brand, including ones where nothing was created.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.utils.AppLogger

object NotificationChannelHelper {

    private const val TAG = "Push_ChannelID"

    fun createNotificationChannels() {
        // Channels exist only from API 26, so older devices return before the NotificationManager
        // is touched, and nothing is created or listed there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // api 级别 < 26（8.0） 不支持 notification channel
            AppLogger.i(TAG, "Android API ${Build.VERSION.SDK_INT} ( < 26) nonsupport notification channel.")
            return
        }

        val context = App.getAppContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one initializer runs per call. A brand value matching no case creates nothing
        // and goes straight to the listing below.
        when (DeviceInfo.currentBrand()) {
            DeviceInfo.XIAOMI -> initForXiaomi(context, manager)
            DeviceInfo.OPPO -> initForOppo(context, manager)
            DeviceInfo.VIVO -> initForVivo(context, manager)
            DeviceInfo.HUAWEI -> initForHuawei(context, manager)
            DeviceInfo.HONOR -> initForHonor(context, manager)
            DeviceInfo.OTHER -> initForOther(context, manager)
            else -> {
            }
        }
        // The listing is diagnostic only. Any exception while reading groups or channels is logged
        // and swallowed here, so it never reaches the caller, and channels created above stay in
        // place.
        try {
            val groupList = manager.notificationChannelGroups
            for (cg in groupList) {
                AppLogger.d(TAG, "group: id=${cg.id}, name=${cg.name}")
            }
            val channelList = manager.notificationChannels
            for (nc in channelList) {
                AppLogger.d(
                    TAG,
                    "channel: group=${nc.group}, id=${nc.id}, name=${nc.name}, importance=${nc.importance}, desc=${nc.description}"
                )
            }
        } catch (t: Exception) {
            AppLogger.e(TAG, t)
        }
    }

    /**
     * Builds one channel from the given id, name and importance, tags it with the given group id
     * and description, and hands it to the system. The one caller here registers that group before
     * creating its channels.
     */
    private fun createChannel(
        manager: NotificationManager,
        group: String,
        id: String,
        name: String,
        desc: String,
        importance: Int
    ) {
        val nc = NotificationChannel(id, name, importance)
        nc.group = group
        nc.description = desc
        manager.createNotificationChannel(nc)
    }

    private fun initForXiaomi(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForXiaoMi()")

        // 目前使用默认渠道
    }

    private fun initForOppo(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForOPPO()")
        // The group is registered first, and all three channels below carry its id, so they appear
        // together under groupName.
        val group = "zsxq_custom_group"
        val groupName = context.getString(R.string.push_oppo_group_name)
        manager.createNotificationChannelGroup(NotificationChannelGroup(group, groupName))
        // The first two channels use IMPORTANCE_DEFAULT; the third uses IMPORTANCE_LOW, the lower
        // of the two levels used here.
        val idHigh = "zsxq_custom_high"
        // 重要
        createChannel(
            manager, group, idHigh,
            context.getString(R.string.push_oppo_channel_name_high),
            context.getString(R.string.push_oppo_channel_desc_high),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val idMessage = "zsxq_custom_message"
        // 重要
        createChannel(
            manager,
            group,
            idMessage,
            context.getString(R.string.push_oppo_channel_name_message),
            context.getString(R.string.push_oppo_channel_desc_message),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val idNormal = "zsxq_custom_normal"
        // 一般
        createChannel(
            manager,
            group,
            idNormal,
            context.getString(R.string.push_oppo_channel_name_normal),
            context.getString(R.string.push_oppo_channel_desc_normal),
            NotificationManager.IMPORTANCE_LOW
        )
    }

    private fun initForHonor(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForHonor()")

        // 目前使用默认渠道
    }

    private fun initForVivo(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForVIVO()")

        // 目前使用默认渠道
    }

    private fun initForHuawei(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForHuaWei()")

        // 目前使用默认渠道
    }

    private fun initForOther(context: Context, manager: NotificationManager) {
        AppLogger.d(TAG, "initForOther()")

        // 目前使用默认渠道
    }
}
