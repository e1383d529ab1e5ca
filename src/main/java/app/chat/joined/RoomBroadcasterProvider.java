package app.chat.joined;

import app.device.config.EngageBroadcastManager;

public final class RoomBroadcasterProvider implements n1.a.c {
  public final r1.a.a<EngageBroadcastManager> engageBroadcastManager;

  public RoomBroadcasterProvider(r1.a.a<EngageBroadcastManager> engageBroadcastManager) {
    this.engageBroadcastManager = engageBroadcastManager;
  }

  @Override
  public Object get() {
    EngageBroadcastManager engageBroadcastManager = this.engageBroadcastManager.get();
    return new RoomBroadcaster(engageBroadcastManager);
  }
}
