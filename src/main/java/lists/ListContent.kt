package lists

/** The notes screen's LazyColumn content (kind 8: header, one card per note keyed by its id, footer). */
typealias ListContent = navgraph.NavGraphLambda
