/*
 * Presenter contract for the set-tab screen: a stream of models and a tab selection call.
 */
package app.inbox.settab

import app.inbox.InboxMode
import io.reactivex.rxjava3.core.Observable
interface SetTabContract {
    fun observeModel(): Observable<SetTabModel>
    fun selectTab(clickType: InboxMode)
}
