/*
 * Turns roster search results into ItemBuilder rows for the directory list, choosing the avatar,
 * title, subtitle lines, row action and selection flags from the item type. createRow branches on
 * RosterItemType. Groups get member and availability counts, users get presence avatars and
 * titles, and patients get location/MRN and sex/date-of-birth lines. Units get a fixed avatar,
 * places get none, and any other type yields null. Each row asks the shared SelectionState for
 * isSelected(id) and matchesType(entryType).
 */
package app.directory3

import app.chat.info.DirectoryItemViewModel
import app.chat.info.ItemBuilder
import app.directory.patient.AgeTextFormatter
import app.directory.ui.SelectionState
import app.util2.ViewUtils
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search.AvatarUriUtils
import app.roster.search.EntryType
import app.ui.common.AvatarType
import app.util.UriUtils
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.service.search.RosterSearchItem.RosterItemType
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.FormatStyle

class RosterItemMapper(val avatarUriUtils: AvatarUriUtils,
                       val resources: DirectoryStrings,
                       val patientAgeFormatter: AgeTextFormatter,
                       val uriUtils: UriUtils,
                       val multiSelectRepository: SelectionState) {

  /**
   * Both sides are upper-cased in Locale.ROOT, so the output does not change with the device
   * locale. Nulls go to ViewUtils.joinPairs unchanged, and the spacer is three HTML
   * non-breaking-space entities.
   */
  fun joinWithSpacer(s1: String?, s2: String?)
      = ViewUtils.joinPairs(s1?.toUpperCase(Locale.ROOT), "&nbsp;&nbsp;&nbsp;" to s2?.toUpperCase(Locale.ROOT))

  /**
   * isSender only matters for USER and CONTACT rows, and attentionRequiredIndication is only
   * passed on for PATIENT rows.
   */
  fun createRow(item: RosterSearchItem,
                attentionRequiredIndication: DirectoryItemViewModel.AttentionRequiredIndication?,
                isSender: Boolean): ItemBuilder? {

    val action = Refresh
    return when (item.type) {
      RosterItemType.GROUP, RosterItemType.DEPARTMENT_GROUP -> {
        // A null isMine counts as not mine. For my own group one is added, so members=4 gives 5
        // with the includes-me plural. Both paths non-null assert members.
        val itemCountLabel = if (item.isMine == true) {
          val itemCount = item.members!! + 1
          resources.resources.getQuantityString(R.plurals.search_member_word_includes_me, itemCount, itemCount)
        } else {
          (item.members!!).let { resources.resources.getQuantityString(R.plurals.search_member_word, it, it) }
        }
        // An availableMembers value of 0 or below gives the none-available string; a value of 3
        // gives the available string formatted with 3. Either result is upper-cased.
        val availableLabel = (when {
          item.availableMembers > 0 -> resources.resources.getString(R.string.search_available_word, item.availableMembers)
          else -> resources.resources.getString(R.string.search_none_available_word)
        }).toUpperCase(Locale.ROOT)
        // In this branch only DEPARTMENT_GROUP reaches the UNIT avatar, because UNIT items have
        // their own branch, so plain GROUP gets the group avatar.
        val resource = AvatarType.getAvatarResource(when (item.type) {
          RosterItemType.UNIT, RosterItemType.DEPARTMENT_GROUP -> AvatarType.UNIT
          else -> AvatarType.GROUP
        })
        val entryType = EntryType.GROUP
        ItemBuilder(item.id,
            entryType,
            AvatarWithPresenceModel(uriUtils.getResourceUri(resource), null, false),
            item.fullName,
            itemCountLabel,
            availableLabel,
            item.members,
            if (multiSelectRepository.matchesType(entryType)) {
              // A group row becomes a ToggleSelection target only while SelectionState matches
              // EntryType.GROUP; otherwise it uses Refresh.
              ToggleSelection(item)
            } else { action },
            null, null, emptyList(), true, multiSelectRepository.isSelected(item.id), multiSelectRepository.matchesType(entryType), null)
      }
      RosterItemType.USER, RosterItemType.CONTACT -> {
        // Users and contacts both map to EntryType.USER. The post-nominal is appended to the name
        // under a non-null assertion, a missing title becomes empty, and a title flagged as a role
        // is wrapped in <i> tags.
        ItemBuilder(item.id,
            EntryType.USER,
            AvatarWithPresenceModel(avatarUriUtils.getAvatarUri(item.id, item.fullName), item.presence, false),
            ViewUtils.appendWord(item.fullName, item.postNominal)!!,
            (item.title ?: "").let { if (item.isTitleARole == true) "<i>$it</i>" else it },
            item.status,
            null,
            if (isSender) {
              PlacementTemplates(true)
            } else {
              action
            },
            null, null, emptyList(), true, multiSelectRepository.isSelected(item.id), multiSelectRepository.matchesType(EntryType.USER), null)
      }
      RosterItemType.UNIT -> {
        ItemBuilder(item.id,
            EntryType.UNIT,
            AvatarWithPresenceModel(uriUtils.getResourceUri(AvatarType.getAvatarResource(AvatarType.PATIENT_UNIT)), null, false),
            item.fullName,
            null, null, null, Refresh, null, null, emptyList(), true, multiSelectRepository.isSelected(item.id), multiSelectRepository.matchesType(EntryType.UNIT), null)
      }
      RosterItemType.PATIENT -> {
        // A blank MRN is treated as absent; otherwise it fills the string resource chosen through
        // the industry mapper.
        val patientMRN = item.medicalRecordNumber?.ifBlank { null }?.let { resources.resources.getString(resources.industryMapper.mapResourceId(R.string.search_patient_mrn_number), it) }
        val location = joinWithSpacer(item.location, patientMRN)

        val sex = (item.sex?.ifBlank { null })?.let { resources.resources.getString(R.string.search_patient_gender, it) }
        // A date of birth that fails ISO parsing becomes null, so age and date fall back to empty
        // strings, but the date-of-birth label is still built from them.
        val birthDate = item.dob?.let { try { LocalDate.parse(it) } catch (e: DateTimeParseException) { null } }
        val age = birthDate?.let { patientAgeFormatter.formatAge(it) } ?: ""
        val date = birthDate?.let {
          DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).format(it)
        } ?: ""
        val countLabel = resources.resources.getString(R.string.search_patient_date_of_birth, date, age)

        val subtitle = joinWithSpacer(sex, countLabel)
        ItemBuilder(item.id, EntryType.PATIENT, null, item.fullName, location, subtitle, null, Refresh, null, null, emptyList(), true, multiSelectRepository.isSelected(item.id), multiSelectRepository.matchesType(EntryType.PATIENT), attentionRequiredIndication)
      }
      RosterItemType.PLACE -> {
        // Place rows have no avatar and use a non-null-asserted location as the title, with unit
        // as the first subtitle.
        ItemBuilder(item.id,
            EntryType.PLACE,
            null,
            item.location!!,
            item.unit,
            null, null, Refresh, null, null, emptyList(), true, multiSelectRepository.isSelected(item.id), multiSelectRepository.matchesType(EntryType.PLACE), null)
        }
      else -> null
    }
  }
}
