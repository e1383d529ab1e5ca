/*
 * Unchecked IllegalArgumentException carrying one fixed message; it takes no arguments and wraps
 * no cause.
 */
package com.syvario.uc.core.signaling.connection;

public class AckWithoutResponseException extends IllegalArgumentException
{
	/**
	 * Creates the exception
	 */
	public AckWithoutResponseException()
	{
		super("Attempt to send an ACK without the acked message's tracking number");
	}
}
