/*
 * Builds, once at construction, the items of a collapsible section: the subheader first, then all
 * of listViewModel, but only if the subheader reports isOpened. Every List method reads from that
 * private copy, so later changes to isOpened or to listViewModel go unseen and need a new
 * instance.
 */
package app.chat.info

class ReadOnlyViewModelList(private val subheaderViewModel: SubheaderViewModel,
                            private val listViewModel: List<RecyclerViewViewModel>) : List<RecyclerViewViewModel>{
  private val items = mutableListOf<RecyclerViewViewModel>()

  /**
   * Example: an open subheader with 3 items gives size 4 with the subheader at index 0; when it is
   * closed, the size is 1 whatever the list holds, so isEmpty is never true.
   */
  init {
    items.add(subheaderViewModel)
    if (subheaderViewModel.isOpened)
      items.addAll(listViewModel)
  }

  override val size: Int
    get() = items.size

  override fun contains(element: RecyclerViewViewModel) = items.contains(element)

  override fun containsAll(elements: Collection<RecyclerViewViewModel>) = items.containsAll(elements)

  override fun get(index: Int) = items[index]

  override fun indexOf(element: RecyclerViewViewModel) = items.indexOf(element)

  override fun isEmpty() = items.isEmpty()

  override fun iterator(): Iterator<RecyclerViewViewModel> = items.iterator()

  override fun lastIndexOf(element: RecyclerViewViewModel)= items.lastIndexOf(element)

  override fun listIterator(): ListIterator<RecyclerViewViewModel>  = items.listIterator()

  override fun listIterator(index: Int): ListIterator<RecyclerViewViewModel>  = items.listIterator(index)

  override fun subList(fromIndex: Int, toIndex: Int): List<RecyclerViewViewModel>  = items.subList(fromIndex, toIndex)

}
