/*
 * Two fixed states for a ribbon view: active and inactive.
 */
package app.coverage

sealed class RibbonViewType {
    object Active: RibbonViewType()
    object Inactive: RibbonViewType()
}
