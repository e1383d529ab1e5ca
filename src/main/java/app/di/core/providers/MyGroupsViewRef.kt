/*
 * Wraps the view passed as viewRefModule when the fragment builds its component.
 */
package app.di.core.providers

class MyGroupsViewRef(@JvmField val view: MyGroupsView)
