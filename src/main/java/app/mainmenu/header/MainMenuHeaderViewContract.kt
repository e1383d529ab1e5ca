package app.mainmenu.header

internal interface MainMenuHeaderViewContract
