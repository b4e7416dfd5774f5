package ui.chat;

import kotlin.jvm.functions.Function0;

/**
 * Every mode behaves the same: it runs the action once and returns kotlin.Unit.INSTANCE. The mode only tells
 * instances apart.
 */
public final class ThunkLambda implements Function0<Object> {
    public final Function0<?> action;
    public final int mode;

    public ThunkLambda(int i, Function0<?> callback) {
        this.mode = i;
        this.action = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
