package app.mainmenu.header

import com.syvario.uc.mainMenu.header.MainMenuHeaderView

internal class MainMenuHeaderViewHolder(
        val mainMenuHeaderView: MainMenuHeaderView
)
