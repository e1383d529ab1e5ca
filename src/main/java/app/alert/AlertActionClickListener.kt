/*
 * Forwards a tap on a response row to the view holder's dialog presenter, along with the bound
 * alert's response display text and value.
 */
package app.alert

import android.view.View
import app.alert.AlertResponsesAdapter.ResponseViewHolder

internal class AlertActionClickListener(private val actionHandler: ResponseViewHolder, private val alert: AlertMcrViewModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        actionHandler.alertDialogPresenter.selectResponse(alert.responseDisplay, alert.responseValue)
    }

}
