/*
 * Bundles the content-change notifier and database helper used to load transformation rows.
 */
package app.phone.provider

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier

open class PhoneNumberRepository(val contentObservable: ContentChangeNotifier, val databaseHelper: DatabaseHelper)
