/*
 * When boot completes and CoreApplication is not yet started, binds the application to XMPPService
 * with auto-create, using the application's own serviceConnection. The context must belong to a
 * CoreApplication.
 */
package com.syvario.uc.core.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.syvario.uc.service.XMPPService

class CoreBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (!CoreApplication.isStarted && intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val app = context.applicationContext as CoreApplication
            val service = Intent(app, XMPPService::class.java)
            app.bindService(service, app.serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }
}
