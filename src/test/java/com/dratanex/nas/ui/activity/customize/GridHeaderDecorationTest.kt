package com.dratanex.nas.ui.activity.customize

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.base.utils.ContextUtils
import com.dratanex.nas.R
import com.dratanex.nas.ui.activity.filemanager.GridDecoration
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

    /** The picture grid (PictureActivity) hands the decoration only its size: the grid still draws, its first row under the header, each photo one cell wide. */
    @Test
    fun aGridGivenOnlyItsSizeDrawsItsHeaders() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        ContextUtils.init(context)
        val dates = listOf("05-01", "05-01", "05-01", "05-01", "05-01", "05-01")
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = dates.size
        }
        val decoration = object : GridDecoration(0, 4) {
            override fun getHeaderName(position: Int) = dates[position]
        }
        list.addItemDecoration(decoration)
        decoration.setDataList(dates.size, 4)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 1000)
        list.draw(Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888)))

        val header = ContextUtils.getDimension(R.dimen.headerHeight)
        assertEquals(List(4) { header }, (0 until 4).map { list.getChildAt(it).top })
        assertEquals(List(6) { 100 }, (0 until 6).map { list.getChildAt(it).width })
    }
}
