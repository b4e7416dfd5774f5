package navgraph

/** The navigation callbacks under the name the routes' back actions use. */
typealias NavigateAction = callbacks.ActionLambda
