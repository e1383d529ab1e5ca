package com.syvario.uc.callForwarding.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen for entering a call forwarding number; CallForwardingAddNumberPresenter works with it.
 */
class CallForwardingAddNumberActivity : AppCompatActivity()
