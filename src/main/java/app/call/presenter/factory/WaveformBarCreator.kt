/*
 * Constructor reference that builds a WaveformBar from left, top, right and bottom values.
 */
package app.call.presenter.factory

val WaveformBarCreator = ::WaveformBar
