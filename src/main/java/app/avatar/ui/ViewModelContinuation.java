package app.avatar.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public ChatViewModel savedOwner;
    public Object result;
    public int label;
    public final ChatViewModel owner;

    public ViewModelContinuation(ChatViewModel owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Stores the result and sets the top bit of label before re-entering replyWithSuspendResult
     * with this same continuation object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return ChatViewModel.replyWithSuspendResult(owner, null, this);
    }
}
