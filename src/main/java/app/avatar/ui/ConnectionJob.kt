@file:OptIn(ExperimentalMaterial3Api::class)

package app.avatar.ui

import androidx.compose.material3.ExperimentalMaterial3Api

import I.K1_2

internal class ConnectionJob(private val connection: K1_2) {
    /**
     * The call runs in the caller's coroutine; this class starts no scope of its own.
     */
    suspend operator fun invoke() {
        connection.b()
    }
}
