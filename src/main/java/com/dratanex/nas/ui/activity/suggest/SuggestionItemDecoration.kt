package com.dratanex.nas.ui.activity.suggest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratanex.nas.R

/**
 * Puts a gap before every picture but the first, so the gaps fall only between pictures.
 */
class SuggestionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = parent.resources.getDimensionPixelOffset(R.dimen.newhome_little_item_margin_top)
        }
    }
}
