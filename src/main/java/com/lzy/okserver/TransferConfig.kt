/*
 * Singleton holding transfer settings and a key-value store scoped by the current taskbelong. Each
 * Hawk key is built as a name, then '&', then taskbelong, so changing taskbelong switches to a
 * separate set of stored values. Setting useP2p also changes the upload piece concurrency and the
 * shared upload chunk size.
 */
package com.lzy.okserver

import com.lzy.okserver.download.DownloadManagerWrapper
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.orhanobut.hawk.Hawk

class TransferConfig private constructor() {
    companion object {
        @get:JvmName("instanceValue")
        val instance = TransferConfig()
        fun getInstance() = instance
        /**
         * 2 MiB is the normal chunk size and 256 KiB is the size used for P2P.
         */
        const val CHUNK_SIZE = 2L * 1024L * 1024L
        const val P2P_CHUNK_SIZE = 256L * 1024L

        @Volatile
        var UPLOAD_CHUNK_SIZE = CHUNK_SIZE
    }

    var downloadConcurrentCount = 3
    var uploadConcurrentCount = 3
    var taskbelong = ""
        set


    var deviceHostUrl = ""
        set

    /**
     * The cast requires initTasks to have run and the manager to be a DownloadManagerWrapper.
     */
    val downloadFolders get() = (Transfer.instance.downloadManager as DownloadManagerWrapper<RoomOkTaskAndProgress>).folder


    @Volatile
    var uploadConcurrentPiecesCount = 4

    var useP2p = false
        set(value) {

            field = value
            adjustPieceConcurrentCount(value)
        }

    private fun adjustPieceConcurrentCount(useP2p: Boolean) {
        // Example: true gives 2 concurrent pieces of 256 KiB each; false gives 4 pieces of 2 MiB
        // each.
        uploadConcurrentPiecesCount = if (useP2p) 2 else 4
        UPLOAD_CHUNK_SIZE = if (useP2p) P2P_CHUNK_SIZE else CHUNK_SIZE
    }

    fun <T> taskBelongValue(itemName: String, t: T? = null): T? {
        return Hawk.get("$itemName&$taskbelong", t)
    }

    // Key is derived from the simple name of the value's type
    inline fun <reified T> taskBelongValue(t: T): T {
        return Hawk.get("${T::class.java.simpleName}&$taskbelong", t)
    }

    fun <T : Number> taskBelongValue(itemName: String): T {
        return Hawk.get<T>("$itemName&$taskbelong")
    }


    fun <T> saveTaskBelongValue(itemName: String, t: T? = null) {
        Hawk.put("$itemName&$taskbelong", t)
    }

    inline fun <reified T> saveTaskBelongValue(t: T) {
        Hawk.put("${T::class.java.simpleName}&$taskbelong", t)
    }

}
