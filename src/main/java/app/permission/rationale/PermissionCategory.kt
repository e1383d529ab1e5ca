/*
 * Picture categories the dialog chooses from, one for each kind of permission.
 */
package app.permission.rationale

enum class PermissionCategory {
    CAMERA,
    FOLDER,
    LOCATION,
    MICROPHONE,
    PHONE
}
