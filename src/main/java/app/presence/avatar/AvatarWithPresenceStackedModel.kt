/*
 * Pairs two avatar models for stacked display; the bottom one may be null.
 */
package app.presence.avatar

data class AvatarWithPresenceStackedModel(
    val top: AvatarWithPresenceModel,
    val bottom: AvatarWithPresenceModel?
)
