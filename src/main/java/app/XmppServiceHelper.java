/*
 * Bundles the logger, context, database helper, the session's connection and its services into one
 * value that can be passed around as a single argument. All ten fields are public and final, and
 * each is assigned exactly once from the constructor parameter of the same name. Nothing is built,
 * checked or copied here, so a null argument stays null in its field.
 */
package app;

import android.content.Context;

import app.alert.AlertLoggingBase;
import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.contacts.db.tasks.PresenceUpdater;
import app.device.config.EngageBroadcastManager;
import app.directory2.GroupMembershipRepository;
import app.discovery.ServiceFeaturesUpdater;
import app.log.Logger2;

/**
 * What the XMPP service's message handler needs for one session: the connection and the services
 * that feature refresh, alert responses, presence, PIN and user group requests go through.
 */
public class XmppServiceHelper {
    public final Logger2 log;
    public final Context context;
    public final DatabaseHelper databaseHelper;
    public final ServiceFeaturesUpdater discoveryFeaturesService;
    public final LocalContactService localContactService;
    /**
     * Held exactly as given; this class calls nothing on it and only passes the reference along.
     */
    public final xmpp.reconnect.t0 connection;
    public final PresenceUpdater presenceService;
    public final EngageBroadcastManager engageBroadcastManager;
    public final GroupMembershipRepository groupRepository;
    public final AlertLoggingBase attributesProvider;

    /**
     * Each of the ten parameters has a distinct type, so swapping two arguments fails to compile
     * rather than binding the wrong service to a field.
     */
    public XmppServiceHelper(Logger2 log, Context context, DatabaseHelper databaseHelper,
            ServiceFeaturesUpdater discoveryFeaturesService, LocalContactService localContactService,
            xmpp.reconnect.t0 connection, PresenceUpdater presenceService,
            EngageBroadcastManager engageBroadcastManager, GroupMembershipRepository groupRepository,
            AlertLoggingBase attributesProvider) {
        this.log = log;
        this.context = context;
        this.databaseHelper = databaseHelper;
        this.discoveryFeaturesService = discoveryFeaturesService;
        this.localContactService = localContactService;
        this.connection = connection;
        this.presenceService = presenceService;
        this.engageBroadcastManager = engageBroadcastManager;
        this.groupRepository = groupRepository;
        this.attributesProvider = attributesProvider;
    }
}
