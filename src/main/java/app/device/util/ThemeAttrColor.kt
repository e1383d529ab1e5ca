package app.device.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * The colour a theme attribute of this context's theme stands for: the default colour of the
 * colour (state list) resource it points to, or the colour written in the theme itself.
 */
fun Context.getThemeAttrColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColorStateList(this, typedValue.resourceId)!!.defaultColor
    } else {
        typedValue.data
    }
}
