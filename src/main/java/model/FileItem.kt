package model

// Names of this package that the app's Kotlin code uses and no file declares.
/** The file-search hit (app.config.InitBlocks kind 6 reads its name): one data class, app.files.FileItem. */
typealias FileItem = app.files.FileItem
