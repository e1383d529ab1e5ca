/*
 * Row model for the add-participant entry, compared by value on its two flags. same() relies on
 * equals, so a change to either flag counts as a new row.
 */
package app.chat.info

class ChatInfoAddParticipantViewModel(
    val isEnabled: Boolean,
    val isLockedRoom: Boolean
) : RecyclerViewViewModel() {

  override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
    return this == recyclerViewViewModel
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is ChatInfoAddParticipantViewModel) {
      return isEnabled == other.isEnabled &&
              isLockedRoom == other.isLockedRoom
    }
    return false
  }

  override fun hashCode(): Int {
    var result = if (isEnabled) 1 else 0
    // For example, enabled and unlocked gives 31 * 1 + 0 = 31, while disabled and locked gives 1.
    result = 31 * result + (if (isLockedRoom) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "ChatInfoAddParticipantViewModel(isEnabled=$isEnabled, isLockedRoom=$isLockedRoom)"
  }
}
