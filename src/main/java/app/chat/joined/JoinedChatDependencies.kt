package app.chat.joined

import app.chat.join.JoinOneOnOneUseCase

class JoinedChatDependencies(
        val didJoinChatReadReceipt: JoinOneOnOneUseCase,
        val didJoinChatUpdateLastKnownOccupants: LastKnownOccupantsUpdateStep
)
