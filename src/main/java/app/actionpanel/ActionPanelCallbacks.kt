/*
 * Lets collaborators close the panel or report that its content changed.
 */
package app.actionpanel

interface ActionPanelCallbacks {
    fun dismissPanel()
    fun notifyPanelChanged()
}
