/*
 * Checked IOException with one fixed message, so callers must catch or declare it.
 */
package com.syvario.uc.core.signaling.connection;

import java.io.IOException;

public class NotConnectedException extends IOException
{
	public NotConnectedException()
	{
		super("Attempted to send a signaling message while not connected");
	}
}
