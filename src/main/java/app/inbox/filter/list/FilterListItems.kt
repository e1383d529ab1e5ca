package app.inbox.filter.list

// The names the filter list adapter gives its row kinds.
typealias HeaderItem = Header
typealias LabelItem = Label
typealias SwitchItem = Switch
typealias SeparatorItem = Separator
typealias LabelWithCheckBoxItem = LabelWithCheckBox
