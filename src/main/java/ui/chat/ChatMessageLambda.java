package ui.chat;

import app.obralor.assistant.data.ChatMessage;

/**
 * Mode 0 draws the message text. Any other mode wraps a fresh mode-0 instance holding the same
 * message and sender flag.
 */
public final class ChatMessageLambda implements q3.m_2 {
    public final boolean fromUser;
    public final ChatMessage message;
    public final int mode;

    public ChatMessageLambda(ChatMessage chatMessage, boolean z, int i) {
        this.mode = i;
        this.message = chatMessage;
        this.fromUser = z;
    }

    @Override // q3.m_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                L.p_2 composer = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    ChatMessage chatMessage = this.message;
                    String content = chatMessage.getContent();
                    I.w2_2 synchronizedPool = (I.w2_2) composer.k(I.x2_2.a);
                    F0.L_2 textStyle = synchronizedPool.k;
                    long textColor;
                    // Failed messages, the user's own messages and replies each get their own color
                    if (chatMessage.getFailed()) {
                        // Each branch brackets its color lookup between P and p(false) with its
                        // own distinct key. Keep the pairs balanced when adding branches.
                        composer.P(1989137443);
                        textColor = ((I.i0_2) composer.k(I.k0_2.a)).z;
                        composer.p(false);
                    } else if (this.fromUser) {
                        composer.P(1989140028);
                        textColor = ((I.i0_2) composer.k(I.k0_2.a)).b;
                        composer.p(false);
                    } else {
                        composer.P(1989142339);
                        textColor = ((I.i0_2) composer.k(I.k0_2.a)).s;
                        composer.p(false);
                    }
                    // The text gets 12 units of padding and the typography's k style.
                    I.p2_2.b(content, androidx.compose.foundation.layout.a_2.h(X.l_2.a, 12), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                }
                return a3.A_2.a;
            }
            default: {
                L.p_2 composer2 = (L.p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.K();
                } else {
                    // The fixed key 184181560 goes with the mode-0 content built here.
                    E.i0_2.c(null, T.g_2.b(184181560, new ChatMessageLambda(this.message, this.fromUser, 0), composer2), composer2, 48);
                }
                return a3.A_2.a;
            }
        }
    }
}
