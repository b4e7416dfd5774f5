/*
 * Completes the email-code login. It verifies the code, copies the new session's access and
 * refresh tokens into private SharedPreferences, and then sets the auth state from the onboarding
 * check. Loading and error flags are handled the same way as in sendOtp.
 */
package auth

import android.util.Log
import androidx.lifecycle.viewModelScope
import io.github.jan.supabase.auth.OtpType
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch

fun AuthViewModel.verifyOtp(email: String, otp: String) {
    viewModelScope.launch {
        _isLoading.value = true
        _errorMessage.value = null
        try {
            supabase.auth.verifyEmailOtp(
                type = OtpType.Email.EMAIL,
                email = email,
                token = otp
            )
            Log.d("AUTH", "OTP verified for $email")

            // Back up tokens to SharedPreferences
            try {
                // The backup has its own try block, so a backup failure is only logged and the
                // login still completes.
                val session = supabase.auth.currentSessionOrNull()
                if (session != null) {
                    val prefs = application.getSharedPreferences("auth_backup", android.content.Context.MODE_PRIVATE)
                    prefs.edit()
                        .putString("access_token", session.accessToken)
                        .putString("refresh_token", session.refreshToken)
                        .apply()
                    Log.d("AUTH", "Tokens backed up to SharedPreferences")
                }
            } catch (e: Exception) {
                Log.w("AUTH", "Failed to backup tokens: ${e.message}")
            }

            // Post-login: check onboarding state
            val onboarded = chatRepository.isOnboarded()
            // This runs only after the code has been verified.
            _authState.value = if (onboarded) AuthState.AUTHENTICATED else AuthState.NEEDS_ONBOARDING
            Log.d("AUTH", "Post-login state: ${_authState.value}")
        } catch (e: Exception) {
            Log.e("AUTH", "verifyOtp failed: ${e.message}")
            // A failure in verification or in isOnboarded leaves authState unchanged and shows the
            // error instead.
            _errorMessage.value = e.message ?: "Invalid code"
        } finally {
            _isLoading.value = false
        }
    }
}
