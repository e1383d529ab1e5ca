/*
 * Wraps a chosen event template with an optional patient, place and destination as an Action that
 * can be passed through a Parcel. writeToParcel writes the template first and then the three
 * strings. CREATOR reads them back in that same order, so both must change together.
 */
package app.event.templates

import android.os.Parcel
import android.os.Parcelable
import app.event.model.EventTemplate

data class SendTemplateEvent(val eventTemplate: EventTemplate,
                             val patientJid: String?,
                             val placeId: String?,
                             val destination: String?) : Action(), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The incoming flags are not passed on; the template is always written with 0.
    eventTemplate.writeToParcel(parcel, 0)
    parcel.writeString(patientJid)
    parcel.writeString(placeId)
    parcel.writeString(destination)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SendTemplateEvent> {
    override fun createFromParcel(parcel: Parcel): SendTemplateEvent {
      return SendTemplateEvent(EventTemplate.CREATOR.createFromParcel(parcel) as EventTemplate,
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<SendTemplateEvent?> {
      return arrayOfNulls(size)
    }
  }
}
