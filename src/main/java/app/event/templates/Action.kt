/*
 * Common parcelable base for every action that ActionRouter dispatches.
 */
package app.event.templates

import android.os.Parcelable

sealed class Action : Parcelable
