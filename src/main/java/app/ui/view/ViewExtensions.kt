package app.ui.view

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

/** Shows the popup just above the anchor, left edges aligned. */
fun PopupWindow.showAbove(anchor: View) {
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val location = IntArray(2)
    anchor.getLocationInWindow(location)
    showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - contentView.measuredHeight)
}
