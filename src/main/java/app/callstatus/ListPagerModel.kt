/*
 * One pager page: its tab title and a factory that creates its fragment.
 */
package app.callstatus

import androidx.fragment.app.Fragment

data class ListPagerModel(
    val title: String,
    val newInstance: () -> Fragment
)
