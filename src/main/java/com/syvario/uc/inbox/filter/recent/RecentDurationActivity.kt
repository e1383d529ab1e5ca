/*
 * An activity that reports ScreenName.RecentDuration through getThemeConfig and sets the
 * activity_recent_duration layout as its content in onCreate.
 */
package com.syvario.uc.inbox.filter.recent

import android.os.Bundle
import app.callstatus.BaseActivity
import app.ui.ScreenName
import com.syvario.uc.R

class RecentDurationActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName {
        return ScreenName.RecentDuration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recent_duration)
    }
}
