package app.alert

import android.view.View

internal class AlertActionClickListener(private val actionHandler: ResponseViewHolder, private val alert: AlertMcrViewModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Forwards the bound item's display text and value together so the presenter records the
        // chosen response.
        actionHandler.presenter.selectResponse(alert.responseDisplay, alert.responseValue)
    }

}
