/*
 * Holds a JoinOneOnOneUseCase and a LastKnownOccupantsUpdateStep together as one dependency.
 */
package app.chat.joined

import app.chat.join.JoinOneOnOneUseCase

internal class JoinedChatDependencies(
        val didJoinChatReadReceipt: JoinOneOnOneUseCase,
        val didJoinChatUpdateLastKnownOccupants: LastKnownOccupantsUpdateStep
)
