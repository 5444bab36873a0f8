/*
 * Exercises the main screen against a NAS server started once for the whole class; `startStandIns`
 * returns the folder that serves as the NAS's storage. Before every test, `setUp` clears the saved
 * function-grid lists, signs in to the cloud and attaches to the NAS, so each test starts from the
 * default grid with a device selected. `openMain` records every controller it builds, so
 * `closeMain` can pause, stop and destroy each main screen after the test. `page` reaches a tab's
 * view through the pager's fragment adapter. The firmware test lowers the NAS's reported version
 * and restores it in `finally`, because the NAS is shared by every test in the class.
 */
package com.dratanex.nas.ui.activity.main

import android.view.View
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dratanex.base.MyFragmentAdapter
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.signInToCloud
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.tap
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitForStarted
import com.dratanex.nas.ui.activity.function_edit.FunctionEditActivity
import com.dratanex.nas.ui.activity.function_edit.FunctionEditAdapter
import com.dratanex.nas.ui.activity.help_center.HelpCenterActivity
import com.dratanex.nas.ui.activity.main.fragment.NewAlbumDockFragment
import com.dratanex.nas.ui.activity.main.fragment.NewMineFragment
import com.dratanex.nas.ui.activity.main.fragment.file.NewFileFragment
import com.dratanex.nas.ui.activity.main.fragment.third.MainPageAdapter
import com.dratanex.nas.ui.activity.main.fragment.third.MainPageFragment
import com.dratanex.nas.ui.activity.mine.MineSettingActivity
import com.dratanex.nas.ui.activity.share.show.ShareSpaceActivity
import com.dratanex.nas.utils.Formatter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hjq.bar.TitleBar
import com.orhanobut.hawk.Hawk
import com.dratanex.nas.command.CheckRomVersionRunnable
import com.dratanex.stub.StandIns
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J44 four tabs and double Back, J45 home, J46 function grid and its firmware check, J48 mine tab: the main screen on the NAS stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainShellJobsTest {

    companion object {
        /**
         * Set once per class and shared, so files written by one test remain for later ones.
         */
        private lateinit var root: File

        @JvmStatic
        @BeforeClass
        fun start() {
            root = startStandIns("main-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    @Before
    fun setUp() {
        // Without these two deletes, a grid saved by the function-grid test would change what
        // later tests see on the home page.
        Hawk.delete("MAIN_PAGE_DATA_USE")
        Hawk.delete("MAIN_PAGE_DATA_UNUSE")
        signInToCloud("13800008302", "main-password")
        attachToNas()
    }

    /**
     * Filled by `openMain`, including the main screens opened inside the function-grid and
     * firmware tests.
     */
    private val mains = ArrayList<ActivityController<MainActivity>>()

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { mains.add(it) }.get()

    /** A main screen left open answers its polls on the next test's looper. */
    @After
    fun closeMain() = mains.forEach { it.pause().stop().destroy() }

    /**
     * `requireView` throws if the fragment's view has not been created yet, so a tab other than
     * home must be selected before its page is read.
     */
    private fun MainActivity.page(index: Int): View =
        (requireViewById<ViewPager>(R.id.vp_home_pager).adapter as MyFragmentAdapter<*>).getItem(index).requireView()

    @Test
    fun fourTabsSwitchPages() {
        val main = openMain()
        val nav = main.requireViewById<BottomNavigationView>(R.id.bv_home_navigation)
        val pager = main.requireViewById<ViewPager>(R.id.vp_home_pager)
        // Home is selected last, so the check covers moving back to the first tab from another
        // one, not just away from it.
        for ((item, page) in listOf(R.id.home_file to NewFileFragment::class.java, R.id.home_me to NewAlbumDockFragment::class.java,
                R.id.home_setting to NewMineFragment::class.java, R.id.menu_home to MainPageFragment::class.java)) {
            nav.selectedItemId = item
            // The fragment is looked up by the pager's current index, which ties the tab chosen in
            // the navigation bar to the page actually shown.
            assertEquals(page, (pager.adapter as MyFragmentAdapter<*>).getItem(pager.currentItem).javaClass)
        }
    }

    @Test
    fun homeShowsTheDeviceItsStorageAndRecentFiles() {
        // Written before the main screen opens, so the file counts toward the used space and can
        // appear among the recent files.
        File(root, "notes.txt").writeText("the recent file")
        val main = openMain()
        val home = main.page(0)
        assertEquals("NAS", home.requireViewById<TextView>(R.id.deviceName).text.toString())
        // Used space is the sum of all file sizes under the NAS folder, including subfolders; the
        // expected text goes through the same format string and `Formatter` as the app.
        val used = root.walk().filter { it.isFile }.sumOf { it.length() }
        val bar = main.getString(R.string.newhome_space_size,
            Formatter.formatShortFileSize(main, used), Formatter.formatShortFileSize(main, root.totalSpace))
        waitFor("the storage bar") { home.requireViewById<TextView>(R.id.space_size).text.toString() == bar }
        waitFor("the recent files") { home.requireViewById<RecyclerView>(R.id.historyRecyclerView).adapter!!.itemCount > 0 }
    }

    @Test
    fun functionGridHoldsSevenAndIsKept() {
        // `edit` taps the edit icon of the row at `position`; the `!!` throws if that row is not
        // laid out.
        fun FunctionEditActivity.grid(id: Int) = requireViewById<RecyclerView>(id)
        fun RecyclerView.titles() = (adapter as FunctionEditAdapter).data.map { it.title }
        fun RecyclerView.edit(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.iv_edit_icon).tap()

        val edit = open(FunctionEditActivity::class.java)
        val used = edit.grid(R.id.recyclerView)
        val unused = edit.grid(R.id.otherRecyclerView)
        val before = used.titles()
        // The title bar's right view is tapped twice: here before any change, and again after the
        // changes, where saving is checked.
        edit.requireViewById<TitleBar>(R.id.titleBar).rightView.tap()
        unused.edit(0) // an eighth item is refused
        assertEquals(before, used.titles())
        // This test expects the item at unused position 0 to be the same one before and after the
        // removal below.
        val added = unused.titles()[0]
        used.edit(0)
        unused.edit(0)
        edit.requireViewById<TitleBar>(R.id.titleBar).rightView.tap() // complete: saved

        // For example, with a default grid A to G and an unused item X, removing A and adding X
        // gives B, C, D, E, F, G, X, which is still seven.
        val kept = before.drop(1) + added
        assertEquals(kept, open(FunctionEditActivity::class.java).grid(R.id.recyclerView).titles())
        val home = openMain().page(0).requireViewById<RecyclerView>(R.id.recyclerView)
        // The home grid shows the saved items in the same order, followed by one trailing "more"
        // item.
        assertEquals(kept + edit.getString(R.string.app_mainpage_item_more), (home.adapter as MainPageAdapter).data.map { it.title })
    }

    @Test
    fun mineTabShortcutsOpenTheirScreens() {
        val main = openMain()
        // The mine tab is selected first so its fragment has a view before `page(3)` reads it.
        main.requireViewById<BottomNavigationView>(R.id.bv_home_navigation).selectedItemId = R.id.home_setting
        val mine = main.page(3)
        for ((view, screen) in listOf(R.id.ivSetting to MineSettingActivity::class.java, R.id.tvShare to ShareSpaceActivity::class.java,
                R.id.tvTutorial to HelpCenterActivity::class.java)) {
            // Each shortcut is tapped, and its screen awaited, before the next one, in list order.
            mine.requireViewById<View>(view).tap()
            waitForStarted(screen)
        }
    }

    @Test
    fun doubleBackExits() {
        val main = openMain()
        main.onBackPressed()
        // After one Back the activity must still be running.
        assertFalse("one Back only warns", main.isFinishing)
        main.onBackPressed()
        // This is a wait, not a direct assertion, because the finish after the second Back need
        // not happen at once.
        waitFor("the exit") { main.isFinishing }
    }

    @Test
    fun anOldFirmwareAsksForAnUpgradeInsteadOfOpening() {
        val nas = StandIns.nas()
        val was = nas.serverVersion
        // Set before the main screen opens, so every version check in this test sees the old
        // firmware.
        nas.serverVersion = "nas-server-1.0.200101"
        try {
            val main = openMain()
            var opened = false
            // The check is posted with its own threshold and listener, so the test does not depend
            // on when the app runs its own check; `opened` changes only if the listener is called.
            main.post(CheckRomVersionRunnable(201223, main, object : CheckRomVersionRunnable.RomVersionLatestListener {
                override fun onRomVersionLatest(releaseDate: String?) { opened = true }
            }))
            val title = main.getString(R.string.app_smb_settings_rom_faile_title)
            waitFor("the upgrade dialog") {
                val dialog = ShadowDialog.getLatestDialog()
                // `findViewsWithText` collects views whose text contains the title, so the wait
                // ends only once a shown dialog carries the upgrade title.
                dialog != null && dialog.isShowing && ArrayList<View>().also {
                    dialog.window!!.decorView.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT)
                }.isNotEmpty()
            }
            // The listener must not have been called while the upgrade dialog was up.
            assertFalse(opened)
        } finally {
            nas.serverVersion = was
        }
    }
}
