package app.di.autofactory

/** The AutoFactory of [DirectoryActionViewHolder], written as [ThreeArgFactory]. */
typealias DirectoryActionViewHolderFactory = ThreeArgFactory
