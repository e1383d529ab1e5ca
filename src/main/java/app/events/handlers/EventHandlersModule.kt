package app.events.handlers

/**
 * Dependency module of the lifecycle event handlers; its providers (ZoneIdProvider) take it as
 * their owner.
 */
class EventHandlersModule
