/*
 * Checks how two RecyclerView adapters map flat positions to sections or groups, headers, items
 * and footers. Each test subclasses the adapter with array-backed counts and no-op binding,
 * because only the position arithmetic is under test. Sections drives
 * SectionedRecyclerViewAdapter, with a header for every section and a footer only where asked.
 * Groups drives GroupedRecyclerViewAdapter, where a collapsed group reports zero children. Both
 * tests change the backing data and then call a notify method before reading counts again.
 */
package com.dratanex.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dratanex.widget.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.dratanex.widget.groupedadapter.holder.BaseViewHolder
import com.dratanex.widget.sectionadapter.SectionedRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How the sectioned and grouped list adapters lay out headers, items and footers. */
@RunWith(RobolectricTestRunner::class)
class ListPositionMappingTest {

    /**
     * A bare holder over an empty View; nothing is bound because only positions are checked.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** sections of the given sizes; those listed in footers have a footer */
    private class Sections(var sizes: IntArray, val footers: Set<Int>) :
        SectionedRecyclerViewAdapter<Holder, Holder, Holder>() {
        /**
         * sizes is a var so the test can swap in new data before notifying.
         */
        override fun getSectionCount() = sizes.size
        public override fun getItemCountForSection(section: Int) = sizes[section]
        /**
         * Only sections whose index is in footers get a footer row.
         */
        override fun hasFooterInSection(section: Int) = section in footers
        override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        override fun onBindSectionHeaderViewHolder(holder: Holder, section: Int) {}
        override fun onBindSectionFooterViewHolder(holder: Holder, section: Int) {}
        override fun onBindItemViewHolder(holder: Holder, section: Int, position: Int) {}
    }

    @Test
    fun sectionedAdapterMapsEachPositionToItsSectionAndOffset() {
        // Trace: section 0 has a header, two items and a footer (rows 0–3). Section 1 is only its
        // header (row 4). Section 2 has a header and one item (rows 5–6), giving seven rows.
        val adapter = Sections(intArrayOf(2, 0, 1), setOf(0))
        // [H0, 0/0, 0/1, F0, H1, H2, 2/0]
        assertEquals(7, adapter.itemCount)
        assertTrue(adapter.isSectionHeaderPosition(0))
        // Row 2 is the second item of section 0, so its offset within the section is 1.
        assertEquals(1, adapter.getPositionWithinSection(2))
        assertTrue(adapter.isSectionFooterPosition(3))
        // an empty section still shows its header
        assertTrue(adapter.isSectionHeaderPosition(4))
        assertEquals(1, adapter.getSectionForPosition(4))
        assertEquals(2, adapter.getSectionForPosition(6))
        assertEquals(0, adapter.getPositionWithinSection(6))
        assertFalse(adapter.isSectionHeaderPosition(6))

        // the mapping follows the data after a notify
        adapter.sizes = intArrayOf(3)
        // Notify runs before itemCount is read. One section of three items, plus its header, plus
        // a footer (section 0 is in footers) gives 5 rows, with the footer at row 4.
        adapter.notifyDataSetChanged()
        assertEquals(5, adapter.itemCount)
        assertTrue(adapter.isSectionFooterPosition(4))
    }

    /** groups with the given child counts; a group shows its children only while expanded */
    private class Groups(context: Context, val children: IntArray) : GroupedRecyclerViewAdapter(context) {
        /**
         * All groups start expanded; the test collapses one by clearing its flag.
         */
        val expanded = BooleanArray(children.size) { true }
        override fun getGroupCount() = children.size
        /**
         * A collapsed group reports zero children, which is the only way collapse is modelled
         * here.
         */
        override fun getChildrenCount(groupPosition: Int) = if (expanded[groupPosition]) children[groupPosition] else 0
        /**
         * Every group has a header, but hasFooter below gives a footer to group 1 only.
         */
        override fun hasHeader(groupPosition: Int) = true
        override fun hasFooter(groupPosition: Int) = groupPosition == 1
        /**
         * The layout ids are 0 because onCreateViewHolder builds a FrameLayout for every view type
         * without reading them.
         */
        override fun getHeaderLayout(viewType: Int) = 0
        override fun getFooterLayout(viewType: Int) = 0
        override fun getChildLayout(viewType: Int) = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(FrameLayout(parent.context))
        override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {}
        override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}
        override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {}
    }

    @Test
    fun groupedAdapterMapsRowsAndClicksToGroupAndChild() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Trace: group 0 has a header and two children (rows 0–2). Group 1 has a header, one child
        // and a footer (rows 3–5), giving six rows.
        val adapter = Groups(context, intArrayOf(2, 1))
        // [H0, 0/0, 0/1, H1, 1/0, F1]
        assertEquals(6, adapter.itemCount)
        // Group 1 has three rows: its header, one child and its footer.
        assertEquals(3, adapter.countGroupItem(1))
        assertEquals(GroupedRecyclerViewAdapter.TYPE_HEADER, adapter.getItemViewType(3))
        assertEquals(GroupedRecyclerViewAdapter.TYPE_FOOTER, adapter.getItemViewType(5))
        assertEquals(1, adapter.getGroupPositionForPosition(4))
        assertEquals(0, adapter.getChildPositionForPosition(1, 4))
        // Row 3 is group 1's header, not a child, so -1 comes back.
        assertEquals(-1, adapter.getChildPositionForPosition(1, 3))
        // Child 1 of group 0 comes after the header and child 0, so it sits at row 2.
        assertEquals(2, adapter.getPositionForChild(0, 1))

        // a tap on a child row reports its group and child
        val recycler = RecyclerView(context)
        recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        recycler.adapter = adapter
        // Measuring and laying out at a fixed size binds the rows, so a holder exists for position
        // 4 to be clicked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 400, 800)
        var clicked = -1 to -1
        adapter.setOnChildClickListener { _, _, group, child -> clicked = group to child }
        // Row 4 is group 1, child 0, which is what the listener must report.
        recycler.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(1 to 0, clicked)

        // collapsing a group leaves its header, and the later groups move up
        adapter.expanded[0] = false
        // After collapsing, group 0 is only its header at row 0, and group 1's header moves up to
        // row 1; 1 + 3 gives 4 rows.
        adapter.notifyChildrenRemoved(0)
        assertEquals(4, adapter.itemCount)
        assertEquals(1, adapter.getGroupPositionForPosition(1))
        assertEquals(GroupedRecyclerViewAdapter.TYPE_HEADER, adapter.getItemViewType(1))
    }
}
