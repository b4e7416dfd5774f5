/*
 * Pairs an ExecClass value with an optional local tool string.
 */
package app.agent

data class ClassResult(
    val execClass: ExecClass,
    val localTool: String?,
)
