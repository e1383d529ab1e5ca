package app.chat.data

import app.alerts.Contact
import app.contact.cache.LocalContactService
import javax.inject.Inject

/**
 * Provides the name data for a contact
 * @param localContactService For checking if the extension is a local contact
 */
class ChatTitleProvider @Inject internal constructor(
	val dataSources: ChatDataSources,
	val localContactService: LocalContactService,
	val queryToTitle: ChatContactsDependencies
) {
	/**
	 * Data related to the identity of the title
	 *
	 * @property titleQueryRow Base database title data
	 * @property occupantQueryRows Occupants data for occupant counts
	 * @property contact Local contact details
	 */
	data class TitleData(
		val titleQueryRow: TitleQueryRow,
		val occupantQueryRows: Set<OccupantQueryRow>,
		val contact: Contact
	)

	/** The chat queries, under the name the title step reads them by. */
	val chatActivityRepository: ChatDataSources
		get() = dataSources
}
