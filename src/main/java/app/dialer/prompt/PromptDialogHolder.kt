/*
 * Pairs the dialog with its resolved prompt type, both exposed as Java fields.
 */
package app.dialer.prompt

class PromptDialogHolder(
    @JvmField val promptDialog: ThirdPartyDialerPromptDialog,
    @JvmField val promptType: PromptType
)
