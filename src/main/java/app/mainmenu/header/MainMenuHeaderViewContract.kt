package app.mainmenu.header

interface MainMenuHeaderViewContract {
    /** Shows the device number in the header's number field. */
    fun setDeviceNumber(number: String)
}
