/*
 * Actions a settings screen exposes: navigation, retry, content, empty and loading states.
 */
package app.settings2

interface SettingsFragmentCallbacks {
    fun onBack()
    fun onRetry()
    fun showContent()
    fun hideContent()
    fun showEmpty()
    fun onSettingsChanged()
    fun onDismiss()
    fun setLoading(isLoading: Boolean)
}
