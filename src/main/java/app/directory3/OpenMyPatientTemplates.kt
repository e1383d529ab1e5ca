/*
 * A DirectoryState whose template and selected action both default to null.
 */
package app.directory3

import app.di.autofactory.DirectoryActionMapper

data class OpenMyPatientTemplates(
        val item: MyPatientTemplate? = null,
        val selectedAction: DirectoryActionMapper.DirectoryActionKind? = null
) : DirectoryState()
