package app.chat.data

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.contact.cache.LocalContactService

/**
 * Groups the database, change notifier and local contact service used by the chat queries.
 */
class ChatDataSources(val databaseHelper: DatabaseHelper,
                      val rxContentObservable: ContentChangeNotifier,
                      val localContactService: LocalContactService)
