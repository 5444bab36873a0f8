/*
 * Runs share and search flows through the app's real activities against a NAS started once for the
 * class. The NAS root folder is kept so each test can lay files on it. Before each test the
 * session is reattached, and /docs gets a reports folder and report-2024.txt, which both the share
 * and search tests count on. Helpers share through the client directly, read back user 8301's
 * shares, add a second user, or drive the file list into the share screen. Because Robolectric
 * does not deliver activity results by itself, the helpers hand each screen's result back by hand.
 */
package com.dratanex.nas.ui.activity.share

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.DratanexServerDataManager
import com.dratanex.NasServerClient
import com.dratanex.business_app.appmodel.GetUserShareFileResponseBean
import com.dratanex.business_app.appmodel.ShareFileInfo
import com.dratanex.business_app.appmodel.StorageListResponseBean
import com.dratanex.business_app.appmodel.server.ServerInviteCodeBean
import com.dratanex.business_app.appmodel.server.ServerUserBindResultBean
import com.dratanex.business_app.appmodel.server.UserBasic
import com.dratanex.business_app.apprequest.GetShareFileRequest
import com.dratanex.business_app.apprequest.ShareFilesRequest
import com.dratanex.business_app.apprequest.server.BindUserRequest
import com.dratanex.nas.R
import com.dratanex.nas.bean.ItemBean
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.row
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.type
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.file_manager.NewFileActivity
import com.dratanex.nas.ui.activity.file_manager.StartFlag
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.SearchFileActivity
import com.dratanex.nas.ui.activity.search.adapter.FuzzySearchAllAdapter
import com.dratanex.nas.ui.activity.search.adapter.SearchCategoryItem
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllFragment
import com.dratanex.nas.ui.activity.search.util.SearchUtil
import com.dratanex.nas.ui.activity.share.show.ShareSpaceActivity
import com.dratanex.nas.widget.ChooseDiskDialog
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.TitleBar
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Share and search jobs through the real screens against the NAS stand-in: J78 share a file with a
 * chosen user and cancel it, J79 the share space, J80 search, J81 folder search, J82 open a feature
 * found by search; and the rules they rest on (sharing to chosen users with none chosen is refused,
 * an empty keyword is refused, the search groups its results by type).
 */
@RunWith(RobolectricTestRunner::class)
class ShareSearchJobsTest {

    companion object {
        private lateinit var nasRoot: File

        @JvmStatic
        @BeforeClass
        fun start() {
            // Keeps the returned folder as the NAS root so session() can write test files into it.
            nasRoot = startStandIns("share-search-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /** Each test's Application starts from no saved device, so each test attaches again. */
    @Before
    fun session() {
        attachToNas()
        // Rerun before every test. mkdirs on an existing folder does no harm and writeText
        // overwrites, so /docs holds these two entries at each test's start.
        File(nasRoot, "docs/reports").mkdirs()
        File(nasRoot, "docs/report-2024.txt").writeText("yearly report")
    }

    private fun myShares(): List<String> {
        // Asks for user 8301's shares, one page of up to 50 entries. The answer is reduced to
        // paths so tests can compare plain lists.
        val request = GetShareFileRequest().apply { dratanex_no = 8301; page = 1; size = 50 }
        val res = call<GetUserShareFileResponseBean> { DratanexNasClient.FILE.getShareFile(request, it) }
        // A null response or file list becomes an empty list, which is what the cancel check waits
        // for.
        return res?.files.orEmpty().map { it.path }
    }

    /** A second phone joins the NAS with the admin's invite code; this phone stays signed in as the admin. */
    private fun secondUserJoins() {
        val data = DratanexServerDataManager.getInstance()
        // Saved here and put back at the end, so whatever the bind does to the shared data
        // manager, later calls still go out with the first user's token and info.
        val (token, info) = data.serverTokenBean to data.serverLoginUserInfo
        val code = call<ServerInviteCodeBean> { DratanexNasClient.FILE.getInvitationCode(it) }!!.auth_code
        // A separate client, built on the current device's API service, plays the second phone.
        val phone = NasServerClient(data.getNasApiService(data.currentDeviceInfoBean))
        val join = BindUserRequest().apply {
            // Joins as user 8302 with the code just issued. 8302 is the number the share test
            // later expects among the chosen users.
            platform = 3
            auth_code = code
            user_basic = UserBasic().apply { dratanex_no = 8302; phone_no = "13800008302"; nic_name = "second" }
        }
        call<ServerUserBindResultBean> { phone.attachUser(join, it) }
        data.serverTokenBean = token
        data.serverLoginUserInfo = info
    }

    /** In the file list of /docs, long-presses the report into selection and taps Share: the share screen opens. */
    private fun shareTheReport(files: NewFileActivity): Pair<Intent, ShareTypeActivity> {
        val list = files.requireViewById<RecyclerView>(R.id.rvRefresh)
        // Two rows are expected: the reports folder and the report file written in session().
        waitFor("the report") { (list.adapter?.itemCount ?: 0) == 2 }
        (0 until 2).map { list.row(it) }.first { it.findViewById<TextView>(R.id.tvName).text == "report-2024.txt" }.performLongClick()
        files.tap(R.id.tvShare)
        // The intent the file list sent is reused to open the share screen with the same extras.
        // It is also returned so confirm() can answer under it.
        val started = waitForStarted(ShareTypeActivity::class.java)
        return started to open(ShareTypeActivity::class.java, started)
    }

    /** Taps the share screen's confirm and hands its answer back to the file list. */
    private fun confirm(files: NewFileActivity, started: Intent, type: ShareTypeActivity) {
        type.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        // Delivers the share screen's result code and intent to the file list under the original
        // intent, so the list acts as it would after a real return.
        shadowOf(files).receiveResult(started, shadowOf(type).resultCode, shadowOf(type).resultIntent)
    }

    @Test
    fun shareToChosenUsersIsRefusedWithoutUsersThenSharedAndCancelled() {
        // The second user must exist before the share screen loads the users to pick from.
        secondUserJoins()
        // Takes the first disk's uuid from the NAS, so the file list opens the disk that holds
        // /docs.
        val disk = call<StorageListResponseBean> { DratanexNasClient.FILE.getStorages(it) }!!.storages[0].uuid
        // A bare FragmentActivity only serves as the context that starts the file list. The intent
        // it started is then opened as the real screen.
        NewFileActivity.launchActivity(open(FragmentActivity::class.java), disk, "/docs", "Disk", StartFlag.REMOTE)
        val files = open(NewFileActivity::class.java, waitForStarted(NewFileActivity::class.java))

        val (started, type) = shareTheReport(files)
        type.tap(R.id.clShareForUser)
        // Confirming with the per-user option chosen and no users picked must be refused with a
        // toast.
        type.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast())
        type.requireViewById<RecyclerView>(R.id.recyclerView).row(0).tap() // add users
        val pick = waitForStarted(ShareSelectUserActivity::class.java)
        val picker = open(ShareSelectUserActivity::class.java, pick)
        picker.requireViewById<RecyclerView>(R.id.recyclerView).row(0).tap() // the second user
        picker.tap(R.id.btn_confirm)
        // The picker's result is handed back to the share screen by hand, just as confirm() does
        // for the file list.
        shadowOf(type).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        confirm(files, started, type)
        // Polls the NAS until the report's path is the only share.
        waitFor("the report shared") { myShares() == listOf("/docs/report-2024.txt") }

        // Opening the share screen again for the same file shows the share as saved, which the
        // next asserts check.
        val (again, shown) = shareTheReport(files) // shows the share as the NAS keeps it
        assertEquals(shown.SHARE_FOR_SOMEBODY, shown.shareStatus)
        // Zero entries are dropped before comparing, leaving 8302 as the only chosen user.
        assertEquals(listOf(8302), shown.userList.map { it.dratanexNo }.filter { it != 0 })
        // Row 1, because row 0 is the add-users entry tapped earlier.
        val chosen = shown.requireViewById<RecyclerView>(R.id.recyclerView).row(1) // the user by the name the NAS holds
        assertEquals("second", chosen.findViewById<TextView>(R.id.tvName).text.toString())
        // Tapping the selected option again clears the choice, so after confirm the NAS list must
        // become empty.
        shown.tap(R.id.clShareForUser) // the chosen option, tapped again, shares with no one
        confirm(files, again, shown)
        waitFor("the share ended") { myShares().isEmpty() }
    }

    /**
     * Shares the report straight through the client, so the share space tests start with one share
     * without driving the file list.
     */
    private fun shareTheReportWithAll() {
        val share = ShareFilesRequest().apply {
            share_status = 1
            files = arrayListOf(ShareFileInfo().apply { path = "/docs/report-2024.txt" })
        }
        call<Any> { DratanexNasClient.FILE.shareFile(share, it) }
    }

    @Test
    fun shareSpaceShowsMySharesBesideSharesWithMe() {
        shareTheReportWithAll()

        val space = open(ShareSpaceActivity::class.java)
        val tabs = space.requireViewById<TabLayout>(R.id.tabLayout)
        // Exactly two tabs, with shares from others first and my shares second.
        assertEquals(2, tabs.tabCount)
        assertEquals(app.getString(R.string.app_other_share_to_me), tabs.getTabAt(0)!!.text)
        assertEquals(app.getString(R.string.newhome_my_share_file), tabs.getTabAt(1)!!.text)
        tabs.getTabAt(1)!!.select()
        // Idling the main looper lets the selected tab's fragment build its view before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // mFragments index 1 matches tab 1, the my-shares list.
        val mine = space.mFragments[1].requireView().findViewById<RecyclerView>(R.id.rvRefresh)
        waitFor("my shared file") { (mine.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun shareSpaceRecreatedStillSelectsOnMyShares() {
        shareTheReportWithAll()

        // setup() then recreate() rebuilds the activity as a configuration change would. The tab
        // is then selected on the new instance.
        val space = Robolectric.buildActivity(ShareSpaceActivity::class.java).setup().recreate().get() // a rotation
        space.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = space.mFragments[1].requireView().findViewById<RecyclerView>(R.id.rvRefresh)
        // A long press on the first file must show the top selection bar on the recreated screen
        // too.
        mine.row(0).findViewById<View>(R.id.clFile).performLongClick()
        assertEquals(View.VISIBLE, space.requireViewById<View>(R.id.clTopBase).visibility)
    }

    @Test
    fun searchRefusesAnEmptyKeywordAndGroupsResultsByType() {
        val search = open(FuzzySearchActivity::class.java)
        val field = search.requireViewById<EditText>(R.id.etSearch)
        // The field is still empty, so the search action must be refused with the keyword toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(R.string.pls_input_keyword), ShadowToast.getTextOfLatestToast())

        waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
        field.setText("report")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val all = { search.supportFragmentManager.fragments.filterIsInstance<FuzzySearchAllFragment>().firstOrNull() }
        fun groups() = (all()?.view?.findViewById<RecyclerView>(R.id.rvRefresh)?.adapter as FuzzySearchAllAdapter?)
            ?.mDataList.orEmpty().filterIsInstance<SearchCategoryItem>().map { it.name }
        val tabs = app.resources.getStringArray(R.array.tab_search)
        waitFor("results grouped by type") { groups() == listOf(tabs[2], tabs[5]) }
    }

    @Test
    fun searchRecreatedThenSearchedAgainShowsTheNewKeyword() {
        // The controller is kept so recreate() can be called later, and screen.get() returns
        // whichever instance is current.
        val screen = Robolectric.buildActivity(FuzzySearchActivity::class.java).setup()
        fun search(keyword: String) {
            val search = screen.get()
            waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
            search.requireViewById<EditText>(R.id.etSearch).setText(keyword)
            search.requireViewById<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Only a resumed All fragment is read, so a fragment left over from before recreation is
        // not taken for the live one.
        fun groups() = (screen.get().supportFragmentManager.fragments.filterIsInstance<FuzzySearchAllFragment>().firstOrNull { it.isResumed }
            ?.view?.findViewById<RecyclerView>(R.id.rvRefresh)?.adapter as FuzzySearchAllAdapter?)
            ?.mDataList.orEmpty().filterIsInstance<SearchCategoryItem>().map { it.name }
        val tabs = app.resources.getStringArray(R.array.tab_search)
        search("report")
        waitFor("results grouped by type") { groups() == listOf(tabs[2], tabs[5]) }

        screen.recreate() // a rotation
        search("2024") // finds the report, not the reports folder
        // Only the file's group remains, which proves the new instance searched the new keyword
        // rather than showing the old results.
        waitFor("the new keyword's results") { groups() == listOf(tabs[5]) }
    }

    @Test
    fun aSearchAnsweredAfterADiskSwitchIsDropped() {
        // Set for this test only and cleared in finally, so no other test sees it set.
        System.setProperty("dratanex.nas.twoDisks", "true")
        try {
            val search = open(FuzzySearchActivity::class.java)
            waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
            search.tap(R.id.clSelectDisk)
            val sheet = search.supportFragmentManager.fragments.filterIsInstance<ChooseDiskDialog>().first()
            val field = search.requireViewById<EditText>(R.id.etSearch)
            field.setText("nothing-by-this-name")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // the other disk is picked before the (empty) answer comes back
            sheet.requireDialog().findViewById<View>(R.id.tvNameSecond).performClick()
            // Waits for the loading dialog to close, then the pager must still be hidden because
            // the answer for the earlier disk was not shown.
            waitFor("the answer") { !search.isShowDialog() }
            assertEquals(View.GONE, search.requireViewById<View>(R.id.pager).visibility)
        } finally {
            System.clearProperty("dratanex.nas.twoDisks")
        }
    }

    @Test
    fun folderSearchFindsAFileByPartOfItsName() {
        val intent = Intent(app, SearchFileActivity::class.java)
            .putExtra("uuid_tag", "")
            .putExtra("path_tag", "/docs")
            .putExtra("diskname", "Disk")
        val page = open(SearchFileActivity::class.java, intent)
        // With nothing typed, the search tap must be refused with the empty-input toast.
        page.tap(R.id.search_file)
        assertEquals(app.getString(R.string.app_please_no_empty), ShadowToast.getTextOfLatestToast())

        page.type(R.id.edit_text, "report")
        Thread.sleep(600) // the search button passes one click per 500 ms
        page.tap(R.id.search_file)
        val list = page.requireViewById<RecyclerView>(R.id.rvRefresh)
        waitFor("the file found") { (list.adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun aFeatureFoundBySearchOpensItsScreen() {
        // The share screen only serves as the host activity for the jump.
        val host = open(ShareTypeActivity::class.java)
        // The seven empty lambdas fill the remaining callback parameters. Only the share item's
        // jump is checked, by waiting for the share space to start.
        SearchUtil.execFunctionJump(host, host, ItemBean("share", R.mipmap.icon_ui3_share), false,
            {}, {}, {}, {}, {}, {}, {})
        waitForStarted(ShareSpaceActivity::class.java)
    }
}
