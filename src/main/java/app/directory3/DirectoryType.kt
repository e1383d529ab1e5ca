/*
 * Sealed Parcelable root, so DirectoryArguments can parcel any of its subtypes.
 */
package app.directory3

import android.os.Parcelable

sealed class DirectoryType : Parcelable
