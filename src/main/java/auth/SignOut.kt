package auth

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.github.jan.supabase.auth.auth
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
