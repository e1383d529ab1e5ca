/*
 * Carries the fragment into the dependency component built in its onAttach.
 */
package app.actionpanel

class ActionPanelFragmentHolder(val actionPanelFragment: ActionPanelFragment)
