/*
 * Unchecked IllegalArgumentException with one fixed message, so callers need not declare it when
 * thrown.
 */
package com.syvario.uc.core.signaling.connection;

public class PingTimeoutException extends IllegalArgumentException
{
	/**
	 * Creates the exception
	 */
	public PingTimeoutException()
	{
		super("Timeout while listening for signals from the server");
	}
}
