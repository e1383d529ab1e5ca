package com.syvario.uc.inbox.filter.filterlist

import android.os.Bundle
import app.callstatus.BaseActivity
import app.ui.ScreenName
import com.syvario.uc.R

/**
 * The inbox filter screen, opened by the inbox's filter action. Its list (FilterListAdapter over
 * ComposedFilterItemSource) is not joined to it yet.
 */
class FilterActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName {
        return ScreenName.Filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic)
    }
}
