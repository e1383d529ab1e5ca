package app.coverage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Arguments for the custom day/time picker.
 *
 */
@Parcelize
data class CustomDayTimePickerArguments(
    val startTime: String?,
    val endTime: String?
): Parcelable
