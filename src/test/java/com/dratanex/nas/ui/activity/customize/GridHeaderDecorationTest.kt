package com.dratanex.nas.ui.activity.customize

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.test.core.app.ApplicationProvider
import com.dratanex.base.utils.ContextUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo grid's date groups start on new rows under their headers. */
@RunWith(RobolectricTestRunner::class)
class GridHeaderDecorationTest {

    @Test
    fun eachDateGroupStartsOnANewRow() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContextUtils.init(context)
        val dates = listOf("05-01", "05-01", "05-01", "05-01", "05-01", "05-02", "05-02")
        val grid = GridLayoutManager(context, 4)
        val decoration = object : CustomDecoration(dates.size, 4) {
            override fun getHeaderName(pos: Int) = dates[pos]
        }
        decoration.setDataList(dates.size, 4, emptyList(), grid)

        assertEquals(listOf(0, 5), decoration.groupHeadPos.toList())
        // the rest of each group's first row leaves room for the header too
        assertEquals(listOf(1, 2, 3, 6), decoration.headerPaddingSet.toList())
        // a group's last item fills its row, so the next date starts a new one
        val spans = (0 until dates.size).map { grid.spanSizeLookup.getSpanSize(it) }
        assertEquals(listOf(1, 1, 1, 1, 4, 1, 3), spans)
    }
}
