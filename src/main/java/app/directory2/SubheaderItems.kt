/*
 * Holds one subheader view model together with a list of recycler view models.
 */
package app.directory2

import app.chat.info.RecyclerViewViewModel
import app.chat.info.SubheaderViewModel

class SubheaderItems(val subheaderViewModel: SubheaderViewModel, val items: List<RecyclerViewViewModel>)
