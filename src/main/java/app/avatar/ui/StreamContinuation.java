/*
 * Holds the saved locals and resume label for StreamEventCollector.handleEvent while that method
 * is suspended. On resume it records the result, sets the top bit of label and calls handleEvent
 * again with a null event and this same object.
 */
package app.avatar.ui;

import app.obralor.assistant.data.StreamEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamContinuation extends ContinuationImpl {
    public StreamEventCollector handler;
    public StreamEvent event;
    public Object previous;
    public Object result;
    public int label;
    public final StreamEventCollector owner;

    public StreamContinuation(StreamEventCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.handleEvent(null, this);
    }
}
