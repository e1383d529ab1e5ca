package app.coverage

/**
 * Holds the fragment view and has no behaviour of its own.
 */
class DayTimePickerPresenter(@JvmField val view: CoverageDefinitionFragment) {
}
