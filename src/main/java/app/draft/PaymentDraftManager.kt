/*
 * Keeps topic drafts that wait on a payment, keyed by order number, for each signed-in user. An
 * in-memory cache per userId is loaded lazily from a JSON file in the private cache directory and
 * rewritten after each change. checkPaidDraft2 drops entries past the age limit, then sends one
 * order check per remaining entry. Each CheckQuestionCallback removes settled orders and reports
 * back through onCheckFinished, which clears the checking flag once every check has reported.
 */
package app.draft

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CheckWeChatOrderRequest
import com.ellerio.quan.utils.DeviceUtils
import com.ellerio.quan.utils.Logger2
import app.file2.IoUtils
import app.storage.StorageHub
import app.crypto.HashUtils
import java.io.File

object PaymentDraftManager {
    internal const val TAG = "PaymentQuestionTempDrafts"

    /**
     * Set while a check round runs, so a second checkPaidDraft2 call returns at once; cleared on
     * the early exits and when the last callback reports.
     */
    private var checking = false

    private val tempDraftsCache: HashMap<Long, TempDraftManager> = HashMap()

    /**
     * Mutable box shared by all completion lambdas of one round, so they advance a single counter.
     */
    private data class ValuePack<T>(var value: T)

    data class TempDraftManager(
            @SerializedName("temp_drafts") val tempDrafts: HashMap<String, DraftData> = HashMap()
    )

    data class DraftData(
            @SerializedName("save_time") val saveTime: Long = 0L,
            @SerializedName("topic_draft") val topicDraft: TopicDraft2? = null
    )

    /**
     * Counts against the size of the snapshot taken for the round, not the live map, since
     * callbacks remove entries while the round runs.
     */
    private fun onCheckFinished(checkedCount: ValuePack<Int>, tempDrafts: HashMap<String, DraftData>) {
        checkedCount.value++
        if (checkedCount.value >= tempDrafts.size) {
            checking = false
            Logger2.debug(TAG, "checkPaidDraft(); EMD")
        }
    }

    private fun checkQuestionDraft2(orderNo: String, topicDraft: TopicDraft2?, completedCallback: Runnable) {
        Logger2.debug(TAG, "checkQuestionDraft(); orderNo=$orderNo; topicDraft=$topicDraft")
        // A missing draft counts as checked at once, and its entry is left in place.
        if (topicDraft == null) {
            completedCallback.run()
            return
        }
        val callback = CheckQuestionCallback(orderNo, completedCallback, topicDraft)
        val builder = CheckWeChatOrderRequest.CheckWeChatOrderRequestBuilder(orderNo, callback)
        RequestTagHandler.sendRequest(this@PaymentDraftManager, builder.execute())
    }

    private fun tempDraftFile(): File {
        val file = StorageHub.getPrivateStorage().getCacheDir2(false)
        if (!file.exists()) {
            file.mkdirs()
        }
        // The name ties the file to the device and user, so each user gets a separate file; it is
        // hashed by HashUtils.md5 before use.
        val fileName = "${TAG}_${DeviceUtils.appDeviceId}_${Session.userId}"
        return File(file, HashUtils.md5(fileName))
    }

    /**
     * Returns the cached manager for the current userId, or reads it from the file on first use; a
     * missing or unparsable file yields an empty manager. putDraft and removeDraft change this
     * cached instance, so saveTempDrafts must run after a change for it to reach disk.
     */
    private fun loadTempDrafts(): TempDraftManager {
        val userId = Session.userId
        var manager: TempDraftManager? = if (tempDraftsCache.containsKey(userId)) {
            tempDraftsCache[userId]
        } else {
            null
        }
        if (manager == null) {
            val file = tempDraftFile()
            Logger2.debug(TAG, "TempDraftManager save file: ${file.absolutePath}")
            if (file.exists() && file.isFile) {
                try {
                    val fileBytes = IoUtils.readBytes(file)
                    val fileText = fileBytes.toString(Charsets.UTF_8)
                    manager = GsonParser.gson.fromJson(fileText, TempDraftManager::class.java)
                    Logger2.debug(TAG, "Parser TempDraftManager succeed.")
                } catch (e: Exception) {
                    Logger2.warn(TAG, "Parser TempDraftManager failed.")
                    Logger2.error(TAG, e)
                }
            } else {
                Logger2.debug(TAG, "Parser TempDraftManager, save file not exists.")
                manager = TempDraftManager()
            }
            if (manager == null) {
                manager = TempDraftManager()
            }
            tempDraftsCache[userId] = manager
        }
        return manager
    }

    private fun saveTempDrafts() {
        val manager = loadTempDrafts()
        val fileText = GsonParser.gson.toJson(manager)
        val file = tempDraftFile()
        val bytes = fileText.toByteArray(Charsets.UTF_8)
        IoUtils.writeBytes(file, bytes)
    }

    fun checkPaidDraft2() {
        if (checking) {
            Logger2.debug(TAG, "checkPaidDraft(); checking ... ignore this.")
            return
        }
        checking = true
        Logger2.debug(TAG, "checkPaidDraft(); START")
        val manager = PaymentDraftManager.loadTempDrafts()
        if (manager.tempDrafts.size == 0) {
            checking = false
            Logger2.debug(TAG, "checkPaidDraft(); tempDrafts.size() == 0; EMD")
            return
        }

        // Keys are collected first and removed after the loop, because removing from the HashMap
        // while iterating its entries would throw ConcurrentModificationException. The limit
        // 24*60*60*1000/4 is 21,600,000 ms.
        run {
            val list = ArrayList<String>()
            for (entry in manager.tempDrafts.entries) {
                // 超过 6 小时的草稿被移除
                if (System.currentTimeMillis() - entry.value.saveTime > 24 * 60 * 60 * 1000 / 4) {
                    list.add(entry.key)
                }
            }
            Logger2.debug(TAG, "checkPaidDraft(); remove old size == ${list.size}")
            for (orderNo in list) {
                removeDraft(orderNo)
            }
        }

        if (manager.tempDrafts.size == 0) {
            checking = false
            Logger2.debug(TAG, "checkPaidDraft(); tempDrafts.size() == 0; EMD")
            return
        }

        // A copy is iterated because callbacks may call removeDraft on the live map, and the
        // copy's size is the total that onCheckFinished waits for.
        val tempDrafts = HashMap(manager.tempDrafts)
        Logger2.debug(TAG, "checkPaidDraft(); do check; tempDrafts.size() == ${tempDrafts.size}")
        val checkedCount = ValuePack(0)
        for (entry in tempDrafts.entries) {
            val key = entry.key
            checkQuestionDraft2(key, entry.value.topicDraft) { onCheckFinished(checkedCount, tempDrafts) }
        }
    }

    fun putDraft(orderNo: String?, draft: TopicDraft2?) {
        Logger2.debug(TAG, "putDraft: orderNo=$orderNo, draft=$draft")
        if (orderNo == null || draft == null) {
            return
        }
        val manager = PaymentDraftManager.loadTempDrafts()
        // An existing entry for the same order number is replaced and its save time reset, which
        // restarts its age.
        manager.tempDrafts[orderNo] = DraftData(System.currentTimeMillis(), draft)
        saveTempDrafts()
    }

    fun removeDraft(orderNo: String?) {
        Logger2.debug(TAG, "removeDraft: orderNo=$orderNo")
        if (orderNo == null) {
            return
        }
        val manager = PaymentDraftManager.loadTempDrafts()
        // The file is rewritten only when an entry was actually removed.
        if (manager.tempDrafts.containsKey(orderNo)) {
            manager.tempDrafts.remove(orderNo)
            saveTempDrafts()
        }
    }
}
