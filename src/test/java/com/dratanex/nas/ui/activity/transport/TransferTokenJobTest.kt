package com.dratanex.nas.ui.activity.transport

import com.alibaba.fastjson.JSONObject
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.stub.StandIns
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The rules uploads and deletions rest on, against the NAS stand-in: the transfer engine's
 * endpoints take the app's api_token and refuse it once expired (8024), as the other NAS endpoints
 * do; a delete that names no file is refused rather than taking the whole disk.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTokenJobTest {

    companion object {
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("transfer-token-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /** Starts a chunked upload on the app's transfer client, which adds the app's api_token: the NAS's answer code. */
    private fun startUpload(path: String): Int = JSONObject.parseObject(
        OkGo.get<String>(StandIns.nas().url() + "/v1/file/multipart/create").params("path", path).params("size", "4")
            .converter(StringConvert()).adapt().execute().body()
    ).getIntValue("code")

    @Test
    fun theTransferEndpointsRefuseAnExpiredToken() {
        attachToNas()
        assertEquals(200, startUpload("/early.txt"))
        StandIns.nas().expireApiTokens()
        assertEquals(8024, startUpload("/late.txt"))
    }

    @Test
    fun aDeleteNamingNoFileIsRefused() {
        attachToNas()
        File(root, "keep.txt").writeText("kept")
        val refused = assertThrows(AssertionError::class.java) {
            call<Any> { DratanexNasClient.FILE.deleteFile(listOf(BaseFileInfoBean()), it) }
        }
        assertTrue(refused.message, refused.message!!.contains("4016"))
        assertTrue(File(root, "keep.txt").isFile)
    }
}
