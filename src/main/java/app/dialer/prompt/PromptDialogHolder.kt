package app.dialer.prompt

/**
 * Supplies the dialog and its resolved type to the injection graph.
 */
class PromptDialogHolder(
    val promptDialog: ThirdPartyDialerPromptDialog,
    val promptType: PromptType
)
