package com.dratanex.nas.ui.activity.share

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.appmodel.FileShareUserBean
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.apprequest.BaseFileInfoBean
import com.dratanex.business_app.apprequest.CreateAlbumItemRequest
import com.dratanex.business_app.apprequest.CreateAlbumRequest
import com.dratanex.business_app.apprequest.GetShareFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.business_app.appmodel.CreateCustomResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.adapter.FuzzySearchAllAdapter
import com.dratanex.nas.ui.activity.search.adapter.SearchCategoryItem
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * J78 and J80's rules against the NAS stand-in: choosing "no share" for a shared file ends its share
 * (the file no longer says shared and leaves "my shares"); the search counts every album it finds,
 * so more albums than the page shows offer "more".
 */
@RunWith(RobolectricTestRunner::class)
class ShareEndJobsTest {

    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            nasRoot = startStandIns("share-end-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    @Before
    fun session() = attachToNas()

    private fun myShares(): List<String> {
        val request = GetShareFileRequest().apply { dratanex_no = 8301; page = 1; size = 50 }
        return call<GetUserShareFileResponseBean> { DratanexNasClient.FILE.getShareFile(request, it) }?.files.orEmpty().map { it.path }
    }

    private fun shareStatus(path: String) =
        call<FileShareUserBean> { DratanexNasClient.FILE.getShareStatus(BaseFileInfoBean().apply { this.path = path }, it) }!!

    @Test
    fun choosingNoShareEndsTheShare() {
        File(nasRoot, "docs").mkdirs()
        File(nasRoot, "docs/plan.txt").writeText("plan")
        val file = arrayListOf(ShareFileInfo().apply { path = "/docs/plan.txt" })
        call<Any> { DratanexNasClient.FILE.shareFile(ShareFilesRequest().apply { share_status = 1; files = file }, it) }
        assertEquals(listOf("/docs/plan.txt"), myShares())

        // The share screen opens on the file's share and the user taps "all users" again: no share.
        val screen = open(ShareTypeActivity::class.java,
            Intent(app, ShareTypeActivity::class.java).putExtra("FileShareUserBean", shareStatus("/docs/plan.txt")))
        Thread.sleep(600) // the option passes one tap per 500 ms
        screen.tap(R.id.clShareForAll)
        screen.onRightClick(null)
        val request = shadowOf(screen).resultIntent.getSerializableExtra("resultFromShare") as ShareFilesRequest
        assertEquals(0, request.share_status)
        request.files = file
        call<Any> { DratanexNasClient.FILE.shareFile(request, it) }

        assertEquals(0, shareStatus("/docs/plan.txt").share_status)
        assertTrue(myShares().isEmpty())
    }

    @Test
    fun searchCountsAllTheAlbumsItFinds() {
        for (n in 1..4) {
            val album = CreateAlbumRequest().apply { myself_folder = CreateAlbumItemRequest().apply { name = "holiday $n" } }
            call<CreateCustomResponseBean> { DratanexNasClient.FILE.createAlbumFolder(album, it) }
        }
        val search = open(FuzzySearchActivity::class.java)
        waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
        val field = search.requireViewById<EditText>(R.id.etSearch)
        field.setText("holiday")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = { search.supportFragmentManager.fragments.filterIsInstance<FuzzySearchAllFragment>().firstOrNull() }
        fun albums() = (all()?.view?.findViewById<RecyclerView>(R.id.rvRefresh)?.adapter as FuzzySearchAllAdapter?)
            ?.mDataList.orEmpty().filterIsInstance<SearchCategoryItem>().firstOrNull { it.pos == 1 }
        waitFor("the albums found") { albums() != null }
        assertTrue(albums()!!.showMore)
    }
}
