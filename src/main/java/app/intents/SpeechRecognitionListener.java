/*
 * Feeds Android speech recognizer callbacks into a shared SpeechController by writing its state
 * flows (speechReady, listening, partialResult, finalResult, errorMessage) and then calling the
 * matching optional callback. Each handler sets the flow before invoking the callback, so a
 * callback reading the controller sees the new value. Readiness also triggers a short vibration.
 * End of speech, errors and final results all clear listening. Both result paths take the first
 * hypothesis from the "results_recognition" list, and a blank final result goes down the error
 * path instead of the result path.
 */
package app.intents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.RecognitionListener;
import android.util.Log;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final SpeechController controller;

    public SpeechRecognitionListener(SpeechController controller) {
        this.controller = controller;
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        controller.speechReady.setValue(Boolean.TRUE);
        Log.d("VOICE", "Recognizer ready for speech");

        // Vibration failures are swallowed so that a missing vibrator or a refused call never
        // stops readiness from being reported.
        try {
            Object service = controller.context.getSystemService("vibrator");
            // getSystemService can return null or an object of another type; nulling it here makes
            // the check below skip the vibration.
            if(!(service instanceof Vibrator)) service = null;

            if((Vibrator)service != null) {
                // This is a 50 ms one-shot pulse, and -1 is the platform's default-amplitude
                // value.
                VibrationEffect effect = VibrationEffect.createOneShot(50L, -1);
                android.os.Vibrator vibrator = (Vibrator)service;
                vibrator.vibrate(effect);
            }
        } catch(Exception ignored) {
        }

    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
        // Both flags drop here, before onResults or onError arrives.
        controller.listening.setValue(Boolean.FALSE);
        controller.speechReady.setValue(Boolean.FALSE);
    }

    @Override
    public void onError(int errorCode) {
        controller.listening.setValue(Boolean.FALSE);
        controller.speechReady.setValue(Boolean.FALSE);
        String message;
        // This fallback is kept for codes that no case names, so code 12 gives "Speech recognition
        // error (12)".
        message = "Speech recognition error (" + errorCode + ")";

        // The labelled block lets every case but 5 break out past the assignment after the switch;
        // code 5 uses a plain break, which lands on the client-error message, and codes 6 and 7
        // share one text.
        lookup:
        {
            switch(errorCode) {
                case 1:
                    message = "Network timeout for speech recognition";
                    break lookup;
                case 2:
                    message = "Network error for speech recognition";
                    break lookup;
                case 3:
                    message = "Audio recording error";
                    break lookup;
                case 4:
                    message = "Speech recognition server error";
                    break lookup;
                case 5:
                    break;
                case 6:
                case 7:
                    message = "No speech detected";
                    break lookup;
                case 8:
                    message = "Speech recognizer busy";
                    break lookup;
                case 9:
                    message = "Microphone permission denied";
                    break lookup;
                default:
                    break lookup;
            }

            // Code 5 (client error) is reached by leaving the switch only
            message = "Speech recognition client error";
        }

        // Code 5 is logged only at debug level as a cancellation, but it is still published to
        // errorMessage and passed to the error callback like any other code.
        if(errorCode == 5) {
            Log.d("VOICE", "Recognition cancelled (code=" + errorCode + ")");
        } else {
            Log.w("VOICE", "Recognition error: " + message + " (code=" + errorCode + ")");
        }

        controller.errorMessage.setValue(message);
        Function1<? super String, Unit> callback = controller.errorCallback;
        if(callback != null) {
            callback.invoke(message);
        }

    }

    @Override
    public void onResults(Bundle results) {
        controller.listening.setValue(Boolean.FALSE);

        // The text stays empty when the bundle, the list or its first entry is missing.
        String text;
        if(results != null) {
            ArrayList<String> matches = results.getStringArrayList("results_recognition");
            text = "";
            if(matches != null) {
                Object firstOrNull = CollectionsKt.firstOrNull(matches);
                if(firstOrNull != null) {
                    text = (String)firstOrNull;
                }
            }
        } else {
            text = "";
        }

        controller.finalResult.setValue(text);
        // At most 50 characters are logged, and "..." is appended even when the text is shorter.
        Log.d("VOICE", "Final result: " + StringsKt.take(text, 50) + "...");
        // Blank text, whether empty or whitespace only, is still stored in finalResult but is
        // reported as "No speech detected" through errorMessage and the error callback; the result
        // callback is not called.
        if(!StringsKt.isBlank(text)) {
            Function1<? super String, Unit> resultCallback = controller.resultCallback;
            if(resultCallback != null) {
                resultCallback.invoke(text);
            }
        } else {
            controller.errorMessage.setValue("No speech detected");
            Function1<? super String, Unit> errorCallback = controller.errorCallback;
            if(errorCallback != null) {
                errorCallback.invoke("No speech detected");
            }
        }

    }

    @Override
    public void onPartialResults(Bundle params) {
        String text;
        if(params != null) {
            ArrayList<String> matches = params.getStringArrayList("results_recognition");
            text = "";
            if(matches != null) {
                Object firstOrNull = CollectionsKt.firstOrNull(matches);
                if(firstOrNull != null) {
                    text = (String)firstOrNull;
                }
            }
        } else {
            text = "";
        }

        // Unlike final results, partial results leave listening alone and reach the callback even
        // when empty.
        controller.partialResult.setValue(text);
        Function1<? super String, Unit> partialCallback = controller.partialCallback;
        if(partialCallback != null) {
            partialCallback.invoke(text);
        }

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
