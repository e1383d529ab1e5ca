/*
 * Dagger factory that builds a MyUnitUpdater from eight dependencies: a t0, a LocalContactService,
 * a GroupMembershipRepository, a ClockProvider, a RosterSearchManager, a ContactRepository, a
 * SettingsStore and a Logger2. Each get() call resolves every provider in field order and returns
 * a new updater, and no instance is kept here.
 */
package app.roster.search;

import app.directory2.GroupMembershipRepository;
import app.log.Logger2;
import app.call.ClockProvider;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import xmpp.reconnect.t0;

public final class ProfileFactory implements Factory {
    public final Provider<t0> connectionProvider;
    /**
     * Supplies the LocalContactService, which is passed second to the updater.
     */
    public final Provider<LocalContactService> settingsProvider;
    public final Provider<GroupMembershipRepository> unitRepositoryProvider;
    public final Provider<ClockProvider> timeServiceProvider;
    /**
     * Supplies the RosterSearchManager, the type RosterSearchManagerFactory builds, which is
     * passed fifth.
     */
    public final Provider<RosterSearchManager> contextProvider;
    public final Provider<ContactRepository> cacheProvider;
    public final Provider<SettingsStore> configProvider;
    public final Provider<Logger2> loggerProvider;

    public ProfileFactory(Provider<t0> connection, Provider<LocalContactService> settings, Provider<GroupMembershipRepository> unitRepository, Provider<ClockProvider> timeService, Provider<RosterSearchManager> context, Provider<ContactRepository> cache, Provider<SettingsStore> config, Provider<Logger2> logger) {
        this.connectionProvider = connection;
        this.settingsProvider = settings;
        this.unitRepositoryProvider = unitRepository;
        this.timeServiceProvider = timeService;
        this.contextProvider = context;
        this.cacheProvider = cache;
        this.configProvider = config;
        this.loggerProvider = logger;
    }

    @Override
    public Object get() {
        t0 connection = this.connectionProvider.get();
        LocalContactService settings = this.settingsProvider.get();
        GroupMembershipRepository unitRepository = this.unitRepositoryProvider.get();
        ClockProvider timeService = this.timeServiceProvider.get();
        RosterSearchManager context = this.contextProvider.get();
        ContactRepository cache = this.cacheProvider.get();
        SettingsStore config = this.configProvider.get();
        Logger2 logger = this.loggerProvider.get();
        // Argument order follows MyUnitUpdater's constructor. The local variable names mirror the
        // field names, not the types they hold.
        return new MyUnitUpdater(connection, settings, unitRepository, timeService, context, cache, config, logger);
    }
}
