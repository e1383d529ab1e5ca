/*
 * Lets a presenter update the groups screen's list, refresh spinner and menu items, close it, and
 * receive reload requests.
 */
package app.di.core.providers

import io.reactivex.rxjava3.core.Observable

interface MyGroupsView {

    fun setMenuTitle(title: String)
    fun setEditVisible(visible: Boolean)
    fun setRemoveEnabled(enabled: Boolean)
    fun setRemoveVisible(visible: Boolean)
    fun showModel(model: MyGroupsViewModel)
    fun showRefreshing(refreshing: Boolean)
    fun refreshes(): Observable<Boolean>
    fun finish()
}
