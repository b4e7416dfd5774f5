/*
 * Logs audio focus changes at debug level under the "VOICE" tag, with one line for each of three
 * kinds of loss and one for regaining focus; it keeps no state and changes nothing else.
 */
package app.intents;

import android.media.AudioManager;
import android.util.Log;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus codes other than the four listed match no case and are silently ignored.
        switch (focusChange) {
            case android.media.AudioManager.AUDIOFOCUS_LOSS:
                Log.d("VOICE", "AudioFocus: permanent loss");
                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.d("VOICE", "AudioFocus: transient loss");
                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d("VOICE", "AudioFocus: duck loss");
                break;
            case android.media.AudioManager.AUDIOFOCUS_GAIN:
                Log.d("VOICE", "AudioFocus: gained back");
                break;
        }
    }
}
