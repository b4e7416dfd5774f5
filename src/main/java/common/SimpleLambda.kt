package common

/** The same lambda group under the name its card-click callers use. */
typealias SimpleLambda = lambdas.LambdaGroup
