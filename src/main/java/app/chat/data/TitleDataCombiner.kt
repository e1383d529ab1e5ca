package app.chat.data

import app.alerts.Contact
import app.chat.data.ChatTitleProvider.TitleData
import io.reactivex.rxjava3.functions.Function3

/**
 * Combines title query data, occupant data, and contact information to create one data type
 */
internal class TitleDataCombiner<T1, T2, T3, out R> :
	Function3<TitleQueryRow, Set<OccupantQueryRow>, Contact, TitleData> {
	/**
	 * The type parameters are never used; the function always works with title rows, occupants and
	 * a contact.
	 */
	override fun apply(titleQueryRow: TitleQueryRow, occupantQueryRows: Set<OccupantQueryRow>, contact: Contact): TitleData {
		return TitleData(
			titleQueryRow = titleQueryRow,
			occupantQueryRows = occupantQueryRows,
			contact = contact
		)
	}
}
