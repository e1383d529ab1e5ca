/*
 * Bare filter list view holder; AutoFactory generates its factory.
 */
package app.inbox.filter.list

import android.view.View

import com.google.auto.factory.AutoFactory

@AutoFactory
internal class PlainFilterViewHolder(view: View) : FilterViewHolder(view)
