/*
 * Shows the action panel fragment for one conversation through the activity's support fragment
 * manager, with the conversation id packed into parcelable arguments under the "args" key.
 */
package app.chat.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.actionpanel.ActionPanelArguments
import app.actionpanel.ActionPanelFragment

object ActionPanelLauncher : (FragmentActivity, String) -> Unit {

    override fun invoke(activity: FragmentActivity, conversationId: String) {
        val actionPanel = ActionPanelFragment()
        actionPanel.arguments = Bundle().apply { putParcelable("args", ActionPanelArguments(conversationId)) }
        actionPanel.show(activity.supportFragmentManager, "ActionPanel")
    }
}
