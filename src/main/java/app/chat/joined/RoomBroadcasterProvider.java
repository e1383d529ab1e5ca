/*
 * Dagger factory that creates a new RoomBroadcaster on each get() around the
 * EngageBroadcastManager from its provider, which is called only at that point and not at
 * construction.
 */
package app.chat.joined;

import app.device.config.EngageBroadcastManager;

public final class RoomBroadcasterProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<EngageBroadcastManager> engageBroadcastManager;

  public RoomBroadcasterProvider(javax.inject.Provider<EngageBroadcastManager> engageBroadcastManager) {
    this.engageBroadcastManager = engageBroadcastManager;
  }

  @Override
  public Object get() {
    EngageBroadcastManager engageBroadcastManager = this.engageBroadcastManager.get();
    return new RoomBroadcaster(engageBroadcastManager);
  }
}
