/*
 * Adapts ChatViewModel.startListening to Runnable so it can be handed to anything that runs
 * Runnables. Every kind, 0, 1 or any other value, leads to the same startListening call on owner,
 * so kind only selects which of the identical branches runs.
 */
package app.avatar.ui;

public final class ViewModelRunnable implements Runnable {
    public final int kind;
    public final ChatViewModel owner;

    public ViewModelRunnable(ChatViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatViewModel chatViewModel = owner;
        switch (kind) {
            case 0: {
                Object companion = ChatViewModel.Companion;
                chatViewModel.startListening();
                return;
            }
            case 1: {
                Object companion = ChatViewModel.Companion;
                chatViewModel.startListening();
                return;
            }
            default: {
                Object companion = ChatViewModel.Companion;
                chatViewModel.startListening();
                return;
            }
        }
    }
}
