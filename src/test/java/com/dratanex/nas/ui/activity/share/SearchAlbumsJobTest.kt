/*
 * Creates four albums named "holiday 1" to "holiday 4" on the NAS through the app's client, then
 * searches "holiday" on the fuzzy search screen and checks the albums in two places. The class
 * hooks start the NAS once before any test and stop it after the last one. Each test attaches the
 * app session first, so the album calls reach that NAS. The test reads the All fragment's adapter
 * rows to find the album category header and expects its showMore flag to be set. It then switches
 * to the album tab and waits until that tab's count text reads four.
 */
package com.dratanex.nas.ui.activity.share

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.DratanexNasClient
import com.dratanex.business_app.apprequest.CreateAlbumItemRequest
import com.dratanex.business_app.apprequest.CreateAlbumRequest
import com.dratanex.business_app.appmodel.CreateCustomResponseBean
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.app
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.attachToNas
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.call
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.open
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.startStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.stopStandIns
import com.dratanex.nas.ui.activity.encryption_space.NasScreens.waitFor
import com.dratanex.nas.ui.activity.search.FuzzySearchActivity
import com.dratanex.nas.ui.activity.search.adapter.FuzzySearchAllAdapter
import com.dratanex.nas.ui.activity.search.adapter.SearchCategoryItem
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAlbumFragment
import com.dratanex.nas.ui.activity.search.fragment.FuzzySearchAllFragment
import com.google.android.material.tabs.TabLayout
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J80's rule against the NAS stand-in: the search counts every album it finds, so more albums than
 * the page shows offer "more".
 */
@RunWith(RobolectricTestRunner::class)
class SearchAlbumsJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() {
            // Runs once before any test in the class, and stop() undoes it after the last test.
            startStandIns("search-albums-nas")
        }

        @JvmStatic
        @AfterClass
        fun stop() = stopStandIns()
    }

    /**
     * Runs before each test, so every test starts with the app attached to the NAS started above.
     */
    @Before
    fun session() = attachToNas()

    @Test
    fun searchCountsAllTheAlbumsItFinds() {
        // Four albums, so the album tab's count later must read exactly 4.
        for (n in 1..4) {
            val album = CreateAlbumRequest().apply { myself_folder = CreateAlbumItemRequest().apply { name = "holiday $n" } }
            call<CreateCustomResponseBean> { DratanexNasClient.FILE.createAlbumFolder(album, it) }
        }
        val search = open(FuzzySearchActivity::class.java)
        // Waits for the disk selector to show before typing, so the search runs with a disk in
        // place.
        waitFor("the disk") { search.requireViewById<View>(R.id.ivDiskSelect).visibility == View.VISIBLE }
        val field = search.requireViewById<EditText>(R.id.etSearch)
        field.setText("holiday")
        // The keyboard's search action is what submits the keyword here, not a button tap.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A lambda rather than a value, so each poll looks the fragment up afresh after the search
        // has added it.
        val all = { search.supportFragmentManager.fragments.filterIsInstance<FuzzySearchAllFragment>().firstOrNull() }
        // Takes the category header whose pos is 1 from the All adapter's rows. A missing view,
        // adapter or header gives null, which keeps the wait below polling.
        fun albums() = (all()?.view?.findViewById<RecyclerView>(R.id.rvRefresh)?.adapter as FuzzySearchAllAdapter?)
            ?.mDataList.orEmpty().filterIsInstance<SearchCategoryItem>().firstOrNull { it.pos == 1 }
        waitFor("the albums found") { albums() != null }
        assertTrue(albums()!!.showMore)
        search.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select() // the Album tab lists them too
        val tab = { search.supportFragmentManager.fragments.filterIsInstance<FuzzySearchAlbumFragment>().firstOrNull()?.view }
        // Compares against the app's own format string filled with "4", so a wording change in
        // resources does not break the check.
        waitFor("the album tab's 4") { tab()?.findViewById<TextView>(R.id.tvCount)?.text.toString() == app.getString(R.string.search_result_format, "4") }
    }
}
