package ralbenor.com.au.ralbenor.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleVerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Rows whose adapter position is 0 get no spacing. Every other row gets the space above and below,
        // so two such neighbours sit 2 × verticalSpaceHeight apart.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = verticalSpaceHeight
            outRect.bottom = verticalSpaceHeight
        }
    }
}
