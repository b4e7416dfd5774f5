package app.avatar.ui;

import app.config.InitBlocks;
import app.obralor.assistant.data.ChatMessage;
import app.intents.SpeechController2;
import basics.UnitValue;
import collections.CollectionUtil;
import continuations.ContinuationInterceptor;
import coroutines.SuspendLambda;
import functions.ComposableFunction2;
import intrinsics.CoroutineSuspendState;
import results.ResultUnwrapper;

import java.util.ArrayList;
import java.util.Collection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Coroutine body that looks up contactName in the phone book, then posts and speaks either a
 * not-found reply or a summary of the matches.
 */
public final class ContactLookupCoroutine extends SuspendLambda implements ComposableFunction2 {
    public final ChatViewModel viewModel;
    public final String contactName;

    public ContactLookupCoroutine(ChatViewModel viewModel, String contactName, ContinuationInterceptor continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.contactName = contactName;
    }

    @Override
    public final ContinuationInterceptor create(Object value, ContinuationInterceptor continuation) {
        return new ContactLookupCoroutine(viewModel, contactName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ContactLookupCoroutine coroutine = (ContactLookupCoroutine) create((CoroutineScope) scope, (ContinuationInterceptor) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUnwrapper.throwOnFailure(result);
        Object companion = ChatViewModel.Companion;
        String contactName = this.contactName;
        ChatViewModel viewModel = this.viewModel;
        // An empty list means no contact matched the name.
        ArrayList contacts = viewModel.lookupContacts(contactName);
        boolean empty = contacts.isEmpty();
        SpeechController2 speechController2 = viewModel.assistantController;
        MutableStateFlow mutableStateFlow = viewModel.messages;
        if (empty) {
            ChatMessage chatMessage = new ChatMessage(null, "assistant",
                    io.ktor.client.plugins.g_2.l("Не нашёл контакт '", contactName, "' в телефонной книге."),
                    0L, false, null, null, null, 249, null);
            mutableStateFlow.setValue(CollectionUtil.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            SpeechController2.speak(speechController2, chatMessage.getContent());
        } else {
            // Read out at most three matches
            String summary = CollectionUtil.joinToString(CollectionUtil.take(3, contacts), ". ", null, null, new InitBlocks(7), 30);
            // The same summary text is shown in the chat and spoken; matches beyond the third are
            // left out of both.
            ChatMessage chatMessage = new ChatMessage(null, "assistant", summary, 0L, false, null, null, null, 249, null);
            mutableStateFlow.setValue(CollectionUtil.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            SpeechController2.speak(speechController2, summary);
        }
        return UnitValue.INSTANCE;
    }
}
