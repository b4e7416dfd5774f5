package app.obralor.assistant.data

// Names of this package that the first commit's Kotlin code uses and no file declares.
// The JVM facades of ApiRepository.kt / ChatRepository.kt as app.config.InitBlocks (kinds 13, 18)
// names them for their Json builder blocks; see app/config/InitBlockHooks.kt.
internal typealias ApiRepositoryKt = app.config.ApiRepositoryJsonHooks
internal typealias ChatRepositoryKt = app.config.ChatRepositoryJsonHooks
