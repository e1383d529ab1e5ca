/*
 * Common sealed base of the patient, place and subject context models.
 */
package app.ui.context.model

sealed class ContextModel
