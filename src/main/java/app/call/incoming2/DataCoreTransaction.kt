package app.call.incoming2

import app.alerts.DatabaseHelper
import app.alerts.Transaction

/**
 * The database access of the SSID allow list: the helper it reads the table through and the
 * transaction its saves run in.
 */
class DataCoreTransaction(
    val databaseHelper: DatabaseHelper,
    val executor: Transaction
)
