/*
 * Holds a database helper for care team data; it declares no members of its own.
 */
package app.alert.service

import app.alerts.DatabaseHelper

class CareTeamRepository(val databaseHelper: DatabaseHelper)
