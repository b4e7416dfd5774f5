package auth

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.github.jan.supabase.auth.auth
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Sign out user. */
internal fun AuthViewModel.signOut() {
    viewModelScope.launch {
        Log.d("AUTH", "Logging out")
        // Errors are discarded so the local state is always reset.
        try { supabase.auth.signOut() } catch (_: Exception) {}
        _authState.value = AuthState.UNAUTHENTICATED
        // sendOtp never clears this flag.
        _otpSent.value = false
    }
}

/** The sign-out as a coroutine body, for callers that launch it in their own scope. */
@Suppress("UNUSED_PARAMETER")
fun SignOut(viewModel: AuthViewModel, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = { viewModel.signOut() }
