package com.dratanex.nas.ui.activity.file_manager

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J52's sort rule: the sheet stores the chosen order as one tag (1/2 name, 3/4 size, 5/6 time, odd
 * descending), tapping the current row again reverses it, and the file list is told after the tag
 * is written. Offline downloads relabel the time row.
 */
@RunWith(RobolectricTestRunner::class)
class SortBottomDialogTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        .also { ContextUtils.init(it) } // the app's Application does this at start-up

    /** Opens the sheet, taps the row, and returns the stored tag, checking the list was told. */
    private fun tap(row: Int, flag: StartFlag? = null): String {
        var told: String? = null
        val sheet = SortBottomDialog(flag) { told = MMKV.defaultMMKV()!!.decodeString("order_tag", "") }
        sheet.show(activity.supportFragmentManager, "")
        shadowOf(Looper.getMainLooper()).idle()
        if (flag == StartFlag.OFFLINEDOWNLOAD) {
            assertEquals(activity.getString(R.string.sort_by_offline_download_finish_time),
                sheet.requireDialog().findViewById<TextView>(R.id.tvSortTime).text.toString())
        }
        sheet.requireDialog().findViewById<View>(row).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isAdded)
        val tag = MMKV.defaultMMKV()!!.decodeString("order_tag", "")
        assertEquals(tag, told)
        return tag
    }

    @Test
    fun theChosenOrderIsStoredAndASecondTapReversesIt() {
        // Nothing stored yet means newest first (5): a first tap on name sorts it descending.
        assertEquals("1", tap(R.id.llSortName))
        assertEquals("2", tap(R.id.llSortName))
        assertEquals("3", tap(R.id.llSortSize))
        assertEquals("4", tap(R.id.llSortSize))
        assertEquals("5", tap(R.id.llSortTime, StartFlag.OFFLINEDOWNLOAD))
    }

    @Test
    fun aSheetOpenWhenItsScreenIsRecreatedCloses() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SortBottomDialog {}.show(screen.get().supportFragmentManager, "sort")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate() // a rotation: the restored sheet has lost the list it sorts
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("sort"))
    }
}
