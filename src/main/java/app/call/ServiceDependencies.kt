/*
 * Holds ten read-only dependencies as one constructor-built bundle with no behavior. Among them
 * are the logger, the Android Context, the database helper, the presence updater and a t0 value.
 */
package app.call

import android.content.Context
import app.alert.AlertLoggingBase
import app.alerts.DatabaseHelper
import app.contact.cache.LocalContactService
import app.contacts.db.tasks.PresenceUpdater
import app.device.config.EngageBroadcastManager
import app.directory2.GroupMembershipRepository
import app.discovery.ServiceFeaturesUpdater
import app.log.Logger2
import xmpp.reconnect.t0

/**
 * attributesProvider is typed AlertLoggingBase, so read the type and not the name to see what it
 * offers.
 */
class ServiceDependencies(
    val log: Logger2,
    val context: Context,
    val databaseHelper: DatabaseHelper,
    val discoveryFeaturesService: ServiceFeaturesUpdater,
    val localContactService: LocalContactService,
    val connection: t0,
    val presenceService: PresenceUpdater,
    val engageBroadcastManager: EngageBroadcastManager,
    val groupRepository: GroupMembershipRepository,
    val attributesProvider: AlertLoggingBase
)
