/*
 * Empty interface that declares no methods or properties for implementers.
 */
package app.directory3

interface DirectoryListener
