/*
 * Holds a MainMenuHeaderView, exposed directly as a Java field.
 */
package app.mainmenu.header

import com.syvario.uc.mainMenu.header.MainMenuHeaderView

class MainMenuHeaderViewHolder(
        @JvmField val view: MainMenuHeaderView
)
