/*
 * Contract for a screen: callers read its search, loading and conversation state through it, and
 * ask it to refresh, scroll, clear its selection or show feedback.
 */
package app.chat.info

import app.presence.avatar.AvatarWithPresenceModel

interface MainView {
    val subtitle: String?

    val conversationId: String?

    val secondaryTitle: String?

    val isSearchActive: Boolean

    val searchQuery: String?

    val isLoading: Boolean

    fun hideDialog()

    fun clearSelection()

    fun invalidateOptionsMenu()

    fun scrollToTop()

    fun refresh()

    fun showToast(message: String)

    fun showProgress()

    fun setAction(action: AvatarWithPresenceModel)
}
