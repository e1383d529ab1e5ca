/*
 * Creates the prompt dialog with the type string stored under the arguments key that the dialog's
 * onCreate reads back.
 */
package app.dialer.prompt

import android.os.Bundle

class PromptDialogFactory {

    fun createPromptDialog(type: PromptType): ThirdPartyDialerPromptDialog {
        return ThirdPartyDialerPromptDialog().apply {
            arguments = Bundle().apply {
                putString("PromptDialogType", type.type)
            }
        }
    }

}
