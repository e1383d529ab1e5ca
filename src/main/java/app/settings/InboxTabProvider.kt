/*
 * Streams the inbox mode for one tab side. When custom tabs are allowed, the per-side setting is
 * mapped by SafeEnumMapper and TabTypeMapper; otherwise the side's default tab stream is used
 * directly.
 */
package app.settings

import app.inbox.InboxMode
import app.inbox.settab.TabSide
import io.reactivex.rxjava3.core.Observable

class InboxTabProvider (val configurationRepository: SettingsStore)
{

	fun getInboxTabs(side: TabSide): Observable<InboxMode>
	{
		// switchMap drops the earlier inner stream whenever the custom-tabs flag changes, so only
		// the latest branch emits.
		return configurationRepository.settingCanSetCustomTabsObservable().switchMap { canSetCustomTabs ->

			if(canSetCustomTabs)
			{
				val tabSetting = if (side == TabSide.LEFT) "inboxLeftTab" else "inboxRightTab"
				configurationRepository.observeSetting(tabSetting).map(SafeEnumMapper.INSTANCE as io.reactivex.rxjava3.functions.Function<b.f.a.e<String>, b.f.a.e<InboxMode>>).switchMap(TabTypeMapper(this, side))
			}

			else
			{
				configurationRepository.inboxDefaultTabObservable(side)
			}
		}
		.map { it.g(TabTypeSupplier(this, side)) }
		.filter(OpenSettingsPredicate(configurationRepository))
	}




}
