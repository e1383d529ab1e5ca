package app.directory.roster.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A patient picked from a search: the fields the patient workspace, placements and third-party
 * apps read. [name] and [mrn] are the names the app templates use for [fullName] and
 * [medicalRecordNumber].
 */
class PatientSearchItem(
    var id: String = "",
    var fullName: String = "",
    var medicalRecordNumber: String? = null,
    var roomNumber: String? = null,
    var unit: String? = null,
    var admitted: String? = null,
    var dob: String? = null,
    var sex: String? = null,
    var bedNumber: String? = null,
    var location: String? = null,
    var pillowNumber: String? = null,
    var uid: String? = null,
    var jid: String? = null
) : Parcelable {

    val name: String get() = fullName

    val mrn: String? get() = medicalRecordNumber

    /** The patient's id within its site: the uid the search returned. */
    val patientId: String get() = uid.orEmpty()

    /** Whose event history belongs to this patient: the patient's jid, else its id. */
    val owner: String get() = jid ?: id

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(medicalRecordNumber)
        parcel.writeString(roomNumber)
        parcel.writeString(unit)
        parcel.writeString(admitted)
        parcel.writeString(dob)
        parcel.writeString(sex)
        parcel.writeString(bedNumber)
        parcel.writeString(location)
        parcel.writeString(pillowNumber)
        parcel.writeString(uid)
        parcel.writeString(jid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PatientSearchItem> = object : Parcelable.Creator<PatientSearchItem> {
            override fun createFromParcel(parcel: Parcel) = PatientSearchItem(
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<PatientSearchItem>(size)
        }
    }
}
