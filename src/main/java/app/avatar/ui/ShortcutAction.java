/*
 * Defers one ChatViewModel operation chosen by kind: 0 starts a new session and returns Unit, 1
 * and 4 return phoneOperator's battery info, 2 and 5 its network info, and 3 or any other value
 * its memory info, each returned exactly as phoneOperator gives it.
 */
package app.avatar.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShortcutAction implements Function0 {
    public final int kind;
    public final ChatViewModel owner;

    public ShortcutAction(ChatViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                owner.startNewSession();
                return Unit.INSTANCE;
            case 1:
                return owner.phoneOperator.getBatteryInfo();
            case 2:
                return owner.phoneOperator.getNetworkInfo();
            case 3:
                return owner.phoneOperator.getMemoryInfo();
            case 4:
                return owner.phoneOperator.getBatteryInfo();
            case 5:
                return owner.phoneOperator.getNetworkInfo();
            default:
                return owner.phoneOperator.getMemoryInfo();
        }
    }
}
