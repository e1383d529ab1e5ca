/*
 * Maps each MaterialColor constant to its colour resource and resolves that resource through
 * Resources. getColor and getBackgroundRes both go through getColorResId, so one mapping table
 * serves both the colour value and the background resource.
 */
package app.chat.info

import android.content.res.Resources
import androidx.annotation.ColorRes
import app.chat.info.MaterialColor.*
import com.syvario.uc.R

class ColorResolver(val resources: Resources) {
    /**
     * Returns a packed colour int read from the resource id that getColorResId picks.
     */
    fun getColor(color: MaterialColor) = resources.getColor(getColorResId(color))

    /** A row background in the colour: the colour resource itself, drawn as a plain fill. */
    @ColorRes
    fun getBackgroundRes(color: MaterialColor) = getColorResId(color)

    @ColorRes
    fun getColorResId(color: MaterialColor): Int {
        // The when has no else branch and is used as the return value, so every MaterialColor
        // constant needs a line here for the code to compile.
        return when (color) {
            BLUE_A400 -> R.color.blue_A400
            TEAL_500 -> R.color.teal_500
            TEAL_400 -> R.color.teal_400
            RED_A400 -> R.color.red_A400
            WHITE_1000 -> R.color.white_1000
            GREEN_500 -> R.color.green_500
            GREEN_A400 -> R.color.green_A400
            RED_500 -> R.color.red_500
            GRAY_500 -> R.color.gray_500
            GRAY_400 -> R.color.gray_400
            GRAY_300 -> R.color.gray_300
            GRAY_200 -> R.color.gray_200
            BLACK_1000 -> R.color.black_1000
            BLACK_1000_87 -> R.color.black_1000_87
            ORANGE_800 -> R.color.orange_800
            YELLOW_500 -> R.color.yellow_500
        }
    }
}
