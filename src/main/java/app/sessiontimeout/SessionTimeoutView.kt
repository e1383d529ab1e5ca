/*
 * Operations the PIN dialog offers: labels, input setup, keyboard, buttons, opening a chat and
 * reading the typed PIN. SessionTimeoutFragment implements them over its layout widgets.
 */
package app.sessiontimeout

/** The view of the session timeout PIN dialog. */
interface SessionTimeoutView {

  fun setUserName(userName: String)

  fun setInputHint(hintText: String)

  fun setInputType(inputType: Int)

  fun resetPin()

  fun setOtherButtonText(logoutText: String)

  fun toggleKeyboard(shouldShow: Boolean)

  fun dismissDialog()

  fun openChat(conversationId: String)

  fun setOkEnabled(enabled: Boolean)

  fun hideLogoutButton()

  fun setDisconnectedMessageVisible(isVisible: Boolean)

  fun setHintMessage(message: String)

  fun getPin(): String
}
