package api

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.activities.DeveloperActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.VersionInfo
import app.crypto.RsaCipher
import app.file2.IoUtils
import java.security.PublicKey
import java.util.UUID

@StabilityInferred(parameters = 0)
object ApiConfig {

    /**
     * 请求用的 User-Agent。
     */
    var userAgent = ""
        private set

    /**
     * 是否使用正式的服务器。默认为正式服务器。
     */
    var isFormalServer = true
        /**
         * 设置是否使用正式服务器。不处于开发者模式时总是使用正式服务器。
         */
        set(formalServer) {
            // Outside developer mode the argument is ignored.
            field = if (!DeveloperActivity.isDeveloperMode) true else formalServer
        }

    /**
     * Address of a stand-in server on this machine ("http://127.0.0.1:PORT"), taken from the
     * system property "quan.api.server" that the start command and the tests set; null for the
     * real servers.
     */
    private val localServer: String?
        get() = System.getProperty("quan.api.server")?.trimEnd('/')?.ifEmpty { null }

    /**
     * api的主版本号。
     */
    private val majorVersion: String

    /**
     * 服务器公钥。
     */
    val publicKey: PublicKey

    /**
     * This runs after userAgent and isFormalServer get their initial values; declaring either
     * below this block would make its initializer overwrite what is set here.
     */
    init {
        // Get major version.
        val apiVersion = apiVersion
        val dotIndex = apiVersion.indexOf(".")
        // For "2.34.0" the major version is "2"; a version without a dot gives "unknown".
        majorVersion = if (dotIndex >= 0) apiVersion.substring(0, dotIndex) else "unknown"
        Logger2.log("ApiNetInfo", "API VERSION: $apiVersion, MAJOR=$majorVersion")
        // Load the server public key.
        val data = App.getAppContext().resources.openRawResource(R.raw.server_public_key).run {
            IoUtils.readBytes(this, true)
        }
        publicKey = RsaCipher.loadPublicKey(data)
        buildUserAgent(VersionInfo.versionName)
        isFormalServer = GlobalPrefs.isFormalServer
    }

    /**
     * API对应的基地址，根据major版本号生成。
     */
    val baseUrl: String
        get() {
            return (localServer ?: "https://$host") + "/v" + majorVersion
        }

    val host: String
        get() = localServer?.let { java.net.URI(it).host }
            ?: if (isFormalServer) "api.app.example" else "api.test.app.example"

    /**
     * 当前使用的api的版本号。
     */
    val apiVersion: String
        get() = "2.34.0"

    /**
     * 构建请求用的 User-Agent。示例:
     * <br></br>xiaomiquan/1.32.0 Android/Phone/5.1.1 Lenovo_(Lenovo_TB-X30F)
     * <br></br>xiaomiquan/1.32.0 Android/Phone/9 HUAWEI_(HUAWEI_CDY-AL00)
     *
     * @param appVersion 应用版本号
     */
    private fun buildUserAgent(appVersion: String) {
        val subVersionPos = appVersion.indexOf('/')

        userAgent = buildString {
            append("xiaomiquan")
            append("/")
            // Only the part before the first '/' is kept, e.g. "1.32.0/x" gives "1.32.0".
            if (subVersionPos < 0) {
                append(appVersion)
            } else {
                append(appVersion.substring(0, subVersionPos))
            }

            // Underscores keep the device name as one token without spaces.
            append(" Android/Phone/")
                .append(DeviceInfo.getOsVersion())
                .append(' ')
                .append(DeviceInfo.getDeviceModel().replace(' ', '_'))
        }

        Logger2.log("ApiNetInfo", "User-Agent: $userAgent")
    }

    /**
     * 产生请求id。
     */
    fun generateRequestId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * 查询授权令牌。
     */
    val accessToken: String
        get() {
            // Without a session token this yields an empty string.
            return Session.accessToken ?: ""
        }

    /**
     * WebSocket 地址。
     *
     * @return wsAddress
     */
    val wsAddress: String
        get() = Session.wsAddress ?: ""

}
