/*
 * Renders one chat message's text in two layers selected by mode. Mode 0 passes the message
 * content on with the bodyMedium style and a color chosen from the message's state. Any other mode
 * builds a fresh mode-0 instance and hands it, with a fixed number and the composer, to another
 * call, so the outer layer holds the inner one. Both layers do nothing but skip when the low two
 * bits of the second argument are 2 and the Composer reports that it is skipping.
 */
package ui.chat;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.obralor.assistant.data.ChatMessage;

import kotlin.jvm.functions.Function2;

public final class ChatMessageLambda implements Function2<Object, Object, Object> {
    public final boolean fromUser;
    public final ChatMessage message;
    public final int mode;

    /**
     * The arguments come as message, flag, mode and are only stored. fromUser is read only when
     * the message has not failed.
     */
    public ChatMessageLambda(ChatMessage chatMessage, boolean fromUser, int mode) {
        this.mode = mode;
        this.message = chatMessage;
        this.fromUser = fromUser;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ChatMessage chatMessage = this.message;
                    String content = chatMessage.getContent();
                    Typography typography = ChatColors.typography(composer);
                    TextStyle textStyle = typography.getBodyMedium();
                    long textColor;
                    // Failed messages, the user's own messages and replies each get their own color
                    if (chatMessage.getFailed()) {
                        // Each branch reads its color inside its own replace group with a distinct
                        // key, so the three color reads stay separate groups when the branch taken
                        // changes between recompositions.
                        composer.startReplaceGroup(1989137443);
                        textColor = ChatColors.onErrorContainer(composer);
                        composer.endReplaceGroup();
                    } else if (this.fromUser) {
                        composer.startReplaceGroup(1989140028);
                        textColor = ChatColors.onPrimary(composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1989142339);
                        textColor = ChatColors.onSurfaceVariant(composer);
                        composer.endReplaceGroup();
                    }
                    I.p2_2.b(content, androidx.compose.foundation.layout.a_2.h(Modifier.Companion, 12), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    E.i0_2.c(null, T.g_2.b(184181560, new ChatMessageLambda(this.message, this.fromUser, 0), composer2), composer2, 48);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
