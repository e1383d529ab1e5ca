package app.dialer.prompt

import android.view.View

// Index 0 is the cancel button, 1 the "set now" button.
class PromptClickListener(
    private val index: Int,
    private val dialog: ThirdPartyDialerPromptDialog
) : View.OnClickListener {

    /**
     * Both branches go through the presenter, which records the choice and dismisses.
     */
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                dialog.presenter.cancelPrompt()
            }

            1 -> {
                dialog.presenter.confirmPrompt()
            }
        }
    }

}
