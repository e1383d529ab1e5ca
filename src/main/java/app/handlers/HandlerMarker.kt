/*
 * An empty interface: implementing it only tags a type and adds no behavior.
 */
package app.handlers

interface HandlerMarker
