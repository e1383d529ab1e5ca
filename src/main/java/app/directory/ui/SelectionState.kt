package app.directory.ui

import app.alerts.Contact.Presence
import app.roster.search.EntryType
import app.roster.search3.MemberService
import app.settings.SettingsStore
import app.util.jid.EngageJidUtils
import com.syvario.uc.service.search.RosterSearchItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds the directory's multi-selection: user jids one by one, groups with member counts, and a
 * stack of saved selections keyed by screen.
 */
class SelectionState(
    val memberService: MemberService,
    private val configurationRepository: SettingsStore,
) {
    /**
     * Insertion order matters: the last key is treated as the current snapshot, so this relies on
     * the map keeping insertion order.
     */
    private val snapshots = mutableMapOf<Any, Data>()
    private val enabledSubject = BehaviorSubject.createDefault(false)
    private val countSubject = BehaviorSubject.createDefault(0)
    private val updateSubject = BehaviorSubject.createDefault(Unit)

    private val collection = hashSetOf<String>()
    /**
     * Maps a resolved group jid to the member count passed to toggle; the counts feed
     * selectedCount.
     */
    val groupCollection = hashMapOf<String, Int>()
    val groupContents = hashMapOf<String, Collection<String>>()

    private var focusedGroupJid = ""
    private var types: Collection<EntryType> = emptyList()

    var selectedJid: String? = null
        private set

    val countStream get() = countSubject.hide()

    /**
     * Null when no snapshot has been pushed.
     */
    val latestSnapshot get() = snapshots.keys.lastOrNull()

    var enabled: Boolean = false
        private set

    val enabledStream get() = enabledSubject.hide()

    val isEmpty get() = collection.isEmpty() && groupCollection.isEmpty()

    fun matchesType(type: EntryType? = null) =
        enabled && (type == null || types.contains(type))

    fun isGroup(jid: String) = jid.startsWith("g-")

    /**
     * An item also counts as selected when it sits inside the focused group and is a group,
     * department or available user.
     */
    fun matches(jid: String, item: RosterSearchItem? = null): Boolean {
        return collection.contains(jid) ||
                groupCollection.keys.contains(resolveJid(jid)) ||
                (item != null &&
                        item.matchesFocusedGroup &&
                        (item.isGroupOrDepartment || item.presence == Presence.AVAILABLE))
    }

    /** Whether this jid is selected, as matches decides; a missing jid never is. */
    fun isSelected(jid: String?) = jid != null && matches(jid)

    // The focused group has to be selected (directly or inside a selected group) and contain the item.
    val RosterSearchItem.matchesFocusedGroup: Boolean
        get() = (groupCollection.keys.contains(focusedGroupJid) ||
                groupContents.values.flatten().contains(focusedGroupJid)) &&
                groupContents.values.flatten().contains(resolveJid(id))

    /**
     * Groups add their stored member count, not one. Two users plus a group toggled with count 5
     * gives 7.
     */
    val selectedCount: Int
        get() = collection.size + groupCollection.values.sum()

    fun clear() {
        collection.clear()
        groupCollection.clear()
        groupContents.clear()
        selectedJid = null
        setEnabled(false)
    }

    // User jids are tracked one by one; any other jid is handled as a group with its member count.
    fun toggle(jid: String, count: Int = 0): Boolean {
        // "u-" jids are users; everything else, including "g-" names, goes to the group map.
        val isSelected = if (jid.startsWith("u-")) {
            if (!collection.remove(jid)) {
                collection += jid
                true
            } else
                false
        } else {
            // Group names are resolved so "g-" names and group jids share one key.
            val isSelected = resolveJid(jid)
            if (groupCollection.remove(isSelected) == null) {
                groupCollection += isSelected to count
                true
            } else {
                // Deselecting a group also drops its fetched contents so matchesFocusedGroup stops
                // seeing them.
                groupContents.remove(isSelected)
                false
            }
        }
        countSubject.onNext(selectedCount)
        return isSelected
    }

    fun setFocusedGroup(selectedGroupJid: String) {
        focusedGroupJid = resolveJid(selectedGroupJid)
    }

    fun resolveJid(jid: String) = if (isGroup(jid)) EngageJidUtils.getGroupJidFromName(jid) else jid

    fun pushSnapshot(key: Any, types: Collection<EntryType>) {
        // Saves the current state under the previous key before starting a new empty one. Only
        // user jids are saved, so selected groups are lost.
        latestSnapshot?.let { latestSnapshot ->
            snapshots[latestSnapshot] = Data(
                patientJid = selectedJid,
                collection = hashSetOf<String>().apply {
                    collection.toCollection(this)
                },
                enabled = enabled,
                types = this.types
            )

            clear()
            // Emits the user count only, which is zero right after clear().
            countSubject.onNext(collection.size)
        }

        // Set after saving, so the saved snapshot keeps the old types.
        this.types = types
        snapshots[key] = Data(patientJid = null, collection = hashSetOf(), enabled = false, types = types)
        updateSubject.onNext(Unit)
    }

    fun popSnapshot(key: Any) {
        // Removing the key before clearing lets the previous key become latestSnapshot for the
        // restore below.
        snapshots.remove(key)
        clear()

        latestSnapshot?.let {
            snapshots[it]?.apply {
                this@SelectionState.collection.addAll(collection)
                this@SelectionState.selectedJid = patientJid
                this@SelectionState.setEnabled(enabled)
                this@SelectionState.types = this.types
            }

            countSubject.onNext(selectedCount)
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        enabledSubject.onNext(enabled)
        // Emits selectedCount, so group counts are included here.
        countSubject.onNext(selectedCount)
    }

    fun isOverLimit(offset: Int, isNewMobileDevice: Boolean): Boolean {
        val total = selectedCount
        // An offset of 1 or less changes nothing; an offset of 3 lowers the limit by 2.
        val mobileAdjustment = if (offset > 0) offset - 1 else 0
        val maxAllowableParticipants = configurationRepository.getMaxAllowableParticipants() - mobileAdjustment

        // A new mobile device gets one extra slot: with a limit of 10, a total of 11 is still
        // allowed.
        return if (isNewMobileDevice) {
            (total - 1) > maxAllowableParticipants
        } else {
            total > maxAllowableParticipants
        }
    }

    // The selection as the directory dialog's presenter drives it.

    fun countStream() = countStream

    @JvmName("isSelectionEmptyNow")
    fun isEmpty() = isEmpty

    fun isSelectionEmpty() = selectedCount <= 0

    fun selectedCount() = selectedCount

    /** The patient the selection is made for; saved and restored with each snapshot. */
    var patientId: String?
        get() = selectedJid
        set(value) {
            selectedJid = value
        }

    /** Starts the dialog's own selection (a snapshot under its key) for the given entry types. */
    fun addListener(key: Any, types: Collection<EntryType>) = pushSnapshot(key, types)

    /** Ends the dialog's selection and restores the one before it. */
    fun removeListener(key: Any) = popSnapshot(key)

    /** Selects a jid; one already selected stays selected. */
    fun select(jid: String) {
        if (!matches(jid)) toggle(jid)
    }

    fun setMultiSelect(enabled: Boolean) = setEnabled(enabled)

    /** The selected users' jids with the members of every selected group, fetched one group at a time. */
    fun selectedGroups(): Single<Collection<String>> =
        Observable.fromIterable(groupCollection.keys.toList())
            .concatMapMaybe { GroupContentsFetcher(this).apply(it) }
            .reduce(collection.toList()) { all, members -> all + members.map { it as String } }
            .map { it.distinct() }

    data class Data(
        val patientJid: String?,
        val collection: HashSet<String>,
        val enabled: Boolean,
        val types: Collection<EntryType>,
    )
}
