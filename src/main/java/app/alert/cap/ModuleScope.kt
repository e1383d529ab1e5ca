package app.alert.cap

/**
 * Module of the connection's listener graph ([Registry]); its listeners take everything they need
 * from the connection graph, so the module holds nothing.
 */
class ModuleScope
