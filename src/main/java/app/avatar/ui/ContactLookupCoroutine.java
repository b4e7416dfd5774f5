/*
 * Looks up phone-book contacts by name for a ChatViewModel and reports the outcome as an assistant
 * ChatMessage, which is appended to the view model's messages flow and spoken through
 * AssistantController. The body has no suspension point, so the lookup, the list update and the
 * speech request all run on whichever dispatcher launched the coroutine.
 */
package app.avatar.ui;

import app.config.InitBlocks;
import app.obralor.assistant.data.ChatMessage;
import app.intents.AssistantController;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.List;
import java.util.Collection;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ContactLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final String contactName;

    public ContactLookupCoroutine(ChatViewModel viewModel, String contactName, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.contactName = contactName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh copy holding the same view model and name; the value argument is ignored.
        return new ContactLookupCoroutine(viewModel, contactName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ContactLookupCoroutine coroutine = (ContactLookupCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned; because the body never
        // suspends, the work is already done at this point.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object companion = ChatViewModel.Companion;
        String contactName = this.contactName;
        ChatViewModel viewModel = this.viewModel;
        // The returned list picks the branch: an empty list gives a not-found reply that quotes
        // the name, otherwise a summary of the matches is posted.
        List contacts = viewModel.lookupContacts(contactName);
        boolean empty = contacts.isEmpty();
        AssistantController assistantController = viewModel.assistantController;
        MutableStateFlow mutableStateFlow = viewModel.messages;
        if (empty) {
            ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant",
                    "Не нашёл контакт '" + contactName + "' в телефонной книге.",
                    System.currentTimeMillis(), false, null, null, null);
            // The list is replaced, not mutated: plus builds a new list with the message at the
            // end and setValue publishes it, so flow collectors see a new value.
            mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            AssistantController.speak(assistantController, chatMessage.getContent());
        } else {
            // Read out at most three matches
            String summary = CollectionsKt.joinToString(CollectionsKt.take(contacts, 3), ". ", "", "", -1, "...", (Function1) new InitBlocks(7));
            ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant", summary, System.currentTimeMillis(), false, null, null, null);
            mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            AssistantController.speak(assistantController, summary);
        }
        return Unit.INSTANCE;
    }
}
