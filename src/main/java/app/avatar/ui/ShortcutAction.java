package app.avatar.ui;

import basics.UnitValue;
import functions.Callback;

/**
 * Kind 0 starts a new session; 1 and 4 run primaryAction, 2 and 5 secondaryAction, 3 and any other
 * kind tertiaryAction. The phoneOperator results are returned unchanged.
 */
public final class ShortcutAction implements Callback {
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
                return UnitValue.INSTANCE;
            case 1:
                return owner.phoneOperator.primaryAction();
            case 2:
                return owner.phoneOperator.secondaryAction();
            case 3:
                return owner.phoneOperator.tertiaryAction();
            case 4:
                return owner.phoneOperator.primaryAction();
            case 5:
                return owner.phoneOperator.secondaryAction();
            default:
                return owner.phoneOperator.tertiaryAction();
        }
    }
}
