package ui.chat;

/**
 * Every mode behaves the same: it runs the action once and returns a3.A_2.a. The mode only tells
 * instances apart.
 */
public final class ThunkLambda implements q3.a_2 {
    public final q3.a_2 action;
    public final int mode;

    public ThunkLambda(int i, q3.a_2 callback) {
        this.mode = i;
        this.action = callback;
    }

    @Override // q3.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke();
                return a3.A_2.a;
            case 1:
                this.action.invoke();
                return a3.A_2.a;
            case 2:
                this.action.invoke();
                return a3.A_2.a;
            default:
                this.action.invoke();
                return a3.A_2.a;
        }
    }
}
