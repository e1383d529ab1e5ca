/*
 * Carries a coverage request's id, start and stop times and optional requestee between components
 * as a Parcelable. writeToParcel writes the four strings in a fixed order, and CREATOR reads them
 * back in that same order, so the two must change together.
 */
package app.coverage

import android.os.Parcel
import android.os.Parcelable

data class CoverageRequestArguments(val coverageId: String, val startTime: String, val stopTime: String,
                                    var requestee: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coverageId)
        parcel.writeString(startTime)
        parcel.writeString(stopTime)
        parcel.writeString(requestee)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverageRequestArguments> = object : Parcelable.Creator<CoverageRequestArguments> {
            override fun createFromParcel(source: Parcel): CoverageRequestArguments {
                // The first three fields are non-null, so a parcel holding null for any of them
                // throws here; only requestee may come back null.
                return CoverageRequestArguments(source.readString()!!,
                        source.readString()!!,
                        source.readString()!!,
                        requestee = source.readString())
            }

            override fun newArray(size: Int): Array<CoverageRequestArguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
