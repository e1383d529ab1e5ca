package app.permission.rationale

class RationaleDialogParams(val view: RationaleView, val args: RationaleDialogArguments)
