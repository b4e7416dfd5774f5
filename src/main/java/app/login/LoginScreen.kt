/*
 * Builds the one-time-code sign-in form from the auth view model's flows. Auth state, sent flag,
 * loading flag and error message are collected as Compose state, while the typed e-mail and code
 * live only in local remembered state. Sending a code flips the sent flag, which locks the e-mail
 * field and swaps the send button for the code field and Verify button. Verifying changes the auth
 * state, and the effect keyed on that state then hands control to onContinue.
 */
package app.login

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import auth.AuthState
import auth.AuthViewModel
import auth.verifyOtp
import components.PrimaryButton
import navgraph.NavGraphLambda

/**
 * Sign-in with an e-mail one-time code: the e-mail, then the code sent to it. Once the code is
 * verified the user is signed in and [onContinue] routes on from the auth state.
 */
@Composable
fun LoginScreen(onContinue: () -> Any?, viewModel: AuthViewModel? = null) {
    // The activity's instance: the one the navigation host routes by.
    val vm = viewModel ?: hiltViewModel(LocalActivity.current as ComponentActivity)
    // Each collected flow recomposes the form when it emits, so the buttons, fields and spinner
    // always reflect the view model's latest values.
    val authState by vm.authState.collectAsState()
    val otpSent by vm.otpSent.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val errorMessage by vm.errorMessage.collectAsState()
    // Plain remember keeps the typed text across recompositions but not across the activity being
    // recreated, so a rotation clears both fields.
    val email = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Both values are trimmed, so " 123456 " is sent as "123456"; the Verify button and the
    // keyboard's Done action share this lambda.
    val verify = { vm.verifyOtp(email.value.trim(), code.value.trim()) }

    // Keyed on the auth state, the effect restarts on each change and also runs on first
    // composition, so an already signed-in user is routed on at once.
    LaunchedEffect(authState) {
        if (authState == AuthState.AUTHENTICATED || authState == AuthState.NEEDS_ONBOARDING) onContinue()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Sign in", style = MaterialTheme.typography.headlineMedium)
        // Once a code has been sent the e-mail field is disabled, so the code is always checked
        // against the address it went to.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            label = { Text("Email") },
            singleLine = true,
            enabled = !otpSent,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = { NavGraphLambda(5, vm, email).invoke(null) }),
            modifier = Modifier.fillMaxWidth(),
        )
        if (!otpSent) {
            // A blank e-mail sends nothing; a non-blank one is trimmed before the request.
            PrimaryButton("Send code", { if (email.value.isNotBlank()) vm.sendOtp(email.value.trim()) }, isLoading = isLoading)
        } else {
            Text("We sent a code to ${email.value.trim()}")
            OutlinedTextField(
                value = code.value,
                onValueChange = { code.value = it },
                label = { Text("Code") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { NavGraphLambda(1, code.value, verify).invoke(null) }),
                modifier = Modifier.fillMaxWidth(),
            )
            // Unlike the send button, Verify does not check for an empty code before calling the
            // view model.
            PrimaryButton("Verify", verify, isLoading = isLoading)
        }
        // Shown alongside the buttons' own loading state while any request runs.
        if (isLoading) CircularProgressIndicator()
        errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
