package app.ui.common.subheader

/** The inbox list's subheaders: new (unread) conversations and read ones. */
enum class SubheaderType {
    NEW,
    READ
}
