package app.placements

/** The key of the placement items map: the placement the items are shown in. */
typealias PlacementItemKey = Placement
