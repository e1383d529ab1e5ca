package app.di.core.providers

import app.directory2.DirectoryModelConverter

/**
 * Groups the message provider with the directory model converter.
 */
class MyGroupsDependencies(
    val resources: GroupErrorMessages,
    val mapperToDirectory: DirectoryModelConverter
)
