/*
 * Tracks the sign-in state for the UI and exposes it as read-only StateFlows. The mutable backing
 * flows are internal so that the signOut and verifyOtp extension functions can write them too. At
 * creation, one coroutine waits for the stored session, sets the state from the onboarding check,
 * and then refreshes the token. A second coroutine handles session-expired events for as long as
 * the view model lives. sendOtp starts the email-code login, and verifyOtp finishes it.
 */
package auth

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obralor.assistant.data.ApiRepository
import app.obralor.assistant.data.ChatRepository
import app.obralor.device.LogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.OTP
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthViewModel @Inject constructor(
    val supabase: SupabaseClient,
    val chatRepository: ChatRepository,
    val apiRepository: ApiRepository,
    val application: Application
) : ViewModel() {

    /**
     * The state stays LOADING until the startup coroutine below resolves it.
     */
    internal val _authState = MutableStateFlow(AuthState.LOADING)
    val authState: StateFlow<AuthState> = _authState
    internal val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    internal val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage
    internal val _otpSent = MutableStateFlow(false)
    val otpSent: StateFlow<Boolean> = _otpSent

    init {
        viewModelScope.launch {
            try {
                // The stored session loads in the background; it is read once it has loaded.
                supabase.auth.awaitInitialization()
                // With no stored session, the onboarding check and the refresh are skipped.
                if (supabase.auth.currentSessionOrNull() == null) {
                    Log.d("AUTH", "No existing session found")
                    _authState.value = AuthState.UNAUTHENTICATED
                    return@launch
                }

                // Quick initial check — gets user state fast for UI
                val quickCheckResult = chatRepository.isOnboarded()
                // The state is set before the token refresh, so the UI leaves LOADING without
                // waiting on the network. The check may therefore run with the token that has not
                // yet been refreshed.
                _authState.value = if (quickCheckResult) AuthState.AUTHENTICATED else AuthState.NEEDS_ONBOARDING
                Log.d("AUTH", "Auth state (quick): ${_authState.value}")

                // Token refresh with retry; a failed refresh does not end the session.
                var refreshed = false
                // There are at most two attempts, with a single 2000 ms pause between them. If
                // attempt 1 fails, the code waits 2 s and tries attempt 2. If attempt 2 also
                // fails, the loop ends with no further delay.
                for (attempt in 1..2) {
                    try {
                        supabase.auth.refreshCurrentSession()
                        Log.d("AUTH", "Session refreshed successfully (attempt $attempt)")
                        refreshed = true
                        break
                    } catch (e: Exception) {
                        Log.w("AUTH", "Session refresh attempt $attempt failed: ${e.message}")
                        if (attempt < 2) {
                            delay(2000)
                        }
                    }
                }

                // authState is not changed here, so a user already shown AUTHENTICATED or
                // NEEDS_ONBOARDING stays there.
                if (!refreshed) {
                    // All retries failed — keep the existing session.
                    Log.w("AUTH", "Session refresh failed after retries — keeping session (will re-check on next API call)")
                }
            } catch (e: Exception) {
                // Refresh errors are caught inside the loop. So only a failure in initialization,
                // the session read or isOnboarded lands here.
                LogUtil.logError("checkSession failed: ", e.message, tag = "AUTH")
                _authState.value = AuthState.UNAUTHENTICATED
            }
        }

        // Listen for 401 session-expired signals from ApiRepository
        viewModelScope.launch {
            // Events are handled one at a time. return@collect ends only the current event, and
            // collection continues.
            apiRepository.sessionExpired.collect {
                Log.w("AUTH", "Session expired event received, attempting token refresh first")
                // Try refreshing before force-logout
                try {
                    supabase.auth.refreshCurrentSession()
                    Log.d("AUTH", "Token refresh succeeded after 401 — staying authenticated")
                    return@collect  // Don't force-logout, token was just refreshed
                } catch (e: Exception) {
                    LogUtil.logError("Token refresh also failed — forcing re-login: ", e.message, tag = "AUTH")
                }
                // Only now kick user to login screen
                try { supabase.auth.signOut() } catch (_: Exception) {}
                // Errors from signOut are ignored, so a failed refresh always ends in
                // UNAUTHENTICATED.
                _authState.value = AuthState.UNAUTHENTICATED
            }
        }
    }

    fun sendOtp(email: String) {
        viewModelScope.launch {
            // isLoading stays true until the finally block, and any earlier error is cleared
            // first.
            _isLoading.value = true
            _errorMessage.value = null
            try {
                supabase.auth.signInWith(OTP) {
                    this.email = email
                }
                Log.d("AUTH", "OTP sent to $email")
                // otpSent is only set here. The signOut extension resets it.
                _otpSent.value = true
            } catch (e: Exception) {
                Log.e("AUTH", "sendOtp failed: ${e.message}")
                // A fixed message is used when the exception has no message.
                _errorMessage.value = e.message ?: "Failed to send OTP"
            } finally {
                _isLoading.value = false
            }
        }
    }

}
