/*
 * Wraps each shared ChatInputIcons instance in a composable lambda created once at class
 * initialisation, with a fixed integer key and tracking set to false.
 */
package ui.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatInputLambdas {
    public static final ComposableLambda typeMessageLambda = ComposableLambdaKt.composableLambdaInstance(70242508, false, ChatInputIcons.typeMessage);
    public static final ComposableLambda cameraIconLambda = ComposableLambdaKt.composableLambdaInstance(2042829677, false, ChatInputIcons.cameraIcon);
    public static final ComposableLambda sendIconLambda = ComposableLambdaKt.composableLambdaInstance(1233411606, false, ChatInputIcons.sendIcon);
}
