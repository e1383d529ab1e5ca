package app.callforwarding.ui

import com.syvario.uc.callForwarding.ui.CallForwardingAddNumberActivity

/**
 * Connects the app logic to the UI layer.
 *
 * @param view the activity this presenter works with
 *
 */
class CallForwardingAddNumberPresenter (val view: CallForwardingAddNumberActivity)
