/*
 * Supplies a fixed fallback mode per side: ADHOC for the left tab and MY_PATIENTS for the right.
 */
package app.settings

import app.inbox.InboxMode
import app.inbox.settab.TabSide
import b.f.a.c

class TabTypeSupplier(private val outer: InboxTabProvider, private val side: TabSide): c<InboxMode>
{
	override fun a() = when (side) {

		TabSide.LEFT -> InboxMode.ADHOC
		TabSide.RIGHT -> InboxMode.MY_PATIENTS
	}
}
