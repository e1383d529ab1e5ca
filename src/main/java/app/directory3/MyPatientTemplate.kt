package app.directory3

/**
 * A saved "my patients" template that a directory row can open.
 */
class MyPatientTemplate
