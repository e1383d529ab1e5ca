package com.syvario.uc.core.api

/**
 * A failure talking to a server over the network; the log writes only its message, without a
 * stack trace.
 */
open class NetworkException(message: String?, cause: Throwable? = null) : Exception(message, cause)
