package app.broadcast.receiver;

import app.call.Lifecycle;

/**
 * The connection session's location reporting, as the session graph hands it out: started when
 * the session is set up and again whenever a screen starts (start() may be repeated).
 */
public interface BroadcastManager extends Lifecycle {
}
