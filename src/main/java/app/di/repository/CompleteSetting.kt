package app.di.repository

import java.io.Serializable

/**
 * Settings to be used with the service.
 *
 * @property conversationID The conversation to close
 */
data class CompleteSetting (val conversationID: String ? = null): Serializable
