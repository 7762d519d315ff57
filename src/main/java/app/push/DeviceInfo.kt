package app.push

import android.os.Build
import java.util.Locale

/**
 * Phone brand as far as push channels care: each brand with its own push service, the rest OTHER.
 */
object DeviceInfo {
    const val XIAOMI = "xiaomi"
    const val OPPO = "oppo"
    const val VIVO = "vivo"
    const val HUAWEI = "huawei"
    const val HONOR = "honor"
    const val OTHER = "other"

    /**
     * Honor is checked before Huawei, since older Honor phones report Huawei as manufacturer.
     */
    fun currentBrand(): String {
        val brand = (Build.BRAND ?: "").lowercase(Locale.ROOT)
        val manufacturer = (Build.MANUFACTURER ?: "").lowercase(Locale.ROOT)
        return when {
            brand == HONOR || manufacturer == HONOR -> HONOR
            manufacturer == HUAWEI || brand == HUAWEI -> HUAWEI
            manufacturer == XIAOMI || brand == XIAOMI || brand == "redmi" -> XIAOMI
            manufacturer == OPPO || brand == OPPO -> OPPO
            manufacturer == VIVO || brand == VIVO -> VIVO
            else -> OTHER
        }
    }
}
