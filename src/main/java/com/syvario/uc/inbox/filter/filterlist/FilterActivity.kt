package com.syvario.uc.inbox.filter.filterlist

import android.os.Bundle
import app.callstatus.BaseActivity
import app.ui.ScreenName
import com.syvario.uc.R

/**
 * The inbox filter screen, opened by the inbox's filter action: it shows the filter list
 * (FilterListFragment).
 */
class FilterActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName {
        return ScreenName.Filter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_generic_container, FilterListFragment(), FilterListFragment.TAG)
                    .commit()
        }
    }
}
