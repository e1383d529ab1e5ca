/*
 * Same constructor reference as WaveformBarCreator, used by ActiveBarMapper.
 */
package app.call.presenter.factory

val WaveformBarFactory = ::WaveformBar
