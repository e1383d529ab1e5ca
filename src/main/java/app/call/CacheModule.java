/*
 * Empty class; QueueProvider and StoreProvider keep an instance of it as their module.
 */
package app.call;

public class CacheModule {}
