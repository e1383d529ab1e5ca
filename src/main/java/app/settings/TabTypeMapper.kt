/*
 * Passes a tab value whose c() check returns true on as a single-item stream. Otherwise it
 * switches to the side's default tab stream from the provider's repository.
 */
package app.settings

import app.inbox.InboxMode
import app.inbox.settab.TabSide
import b.f.a.e
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableJust

class TabTypeMapper(private val tabProvider: InboxTabProvider, private val side: TabSide):

	Function<e<InboxMode>, ObservableSource<e<InboxMode>>>
{
	override fun apply(tabType: e<InboxMode>) =
		if (tabType.c()) ObservableJust(tabType) else	tabProvider.configurationRepository.inboxDefaultTabObservable(side)

}
