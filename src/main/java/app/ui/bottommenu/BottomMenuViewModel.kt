package app.ui.bottommenu

import android.graphics.drawable.Drawable

/**
 *  Model for attributes displayed in Bottom Menu.
 *
 */
data class BottomMenuViewModel(
        val id: String,
        val label: String,
        val selected: Boolean = false,
        val icon : Drawable? = null,
        val isEnabled : Boolean = true
)
