/*
 * Opens the messaging app with a recipient and prefilled text for a ChatViewModel, taking the
 * number from the first phone-book match of the contact name when none is given. If no number is
 * found it posts and speaks an assistant message instead; a failure to start the messaging app is
 * only logged. The body never suspends, so all the work runs when invoke is called.
 */
package app.avatar.ui;

import android.content.Intent;
import android.net.Uri;

import app.obralor.assistant.data.ChatMessage;
import app.obralor.device.LogUtil;
import app.intents.AssistantController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Collection;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SendSmsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String phoneNumber;
    public final String contactName;
    public final ChatViewModel viewModel;
    public final String body;

    public SendSmsCoroutine(String phoneNumber, String contactName, ChatViewModel viewModel, String body, Continuation continuation) {
        super(2, continuation);
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.viewModel = viewModel;
        this.body = body;
    }

    /**
     * Copies all four values into a new instance; the value argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ChatViewModel viewModel = this.viewModel;
        String body = this.body;
        return new SendSmsCoroutine(phoneNumber, contactName, viewModel, body, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendSmsCoroutine coroutine = (SendSmsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String contactName = this.contactName;
        ChatViewModel viewModel = this.viewModel;
        String phone = this.phoneNumber;
        // A given number wins; the name is consulted only when phoneNumber is null, and a null
        // name leaves the number unresolved.
        if (phone == null) {
            // No number given: take the first match from the phone book
            if (contactName != null) {
                Object companion = ChatViewModel.Companion;
                Pair contact = (Pair) CollectionsKt.firstOrNull(viewModel.lookupContacts(contactName));
                if (contact != null) {
                    // Only the first Pair returned by lookupContacts is read, and its second
                    // element is taken as the number.
                    phone = (String) contact.getSecond();
                }
            }
        }
        Unit unit = Unit.INSTANCE;
        if (phone == null) {
            ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant",
                    "Не нашёл номер для "
                            + (contactName == null ? "этого контакта" : contactName)
                            + " в телефонной книге.",
                    System.currentTimeMillis(), false, null, null, null);
            MutableStateFlow mutableStateFlow = viewModel.messages;
            mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            String content = chatMessage.getContent();
            AssistantController.speak(viewModel.assistantController, content);
            return unit;
        }
        try {
            // ACTION_SENDTO with an smsto: URI opens a compose screen with the text from the
            // sms_body extra; nothing is sent until the user sends it.
            Intent intent = new Intent("android.intent.action.SENDTO");
            String body = this.body;
            intent.setData(Uri.parse("smsto:".concat(phone)));
            intent.putExtra("sms_body", body);
            // FLAG_ACTIVITY_NEW_TASK, required because the activity is started from the
            // Application context.
            intent.addFlags(268435456);
            viewModel.getApplication().startActivity(intent);
        } catch (Exception e) {
            // Only logged: no chat reply is added when the intent cannot be started.
            LogUtil.logError("Failed to open SMS: ", e.getMessage(), "CHAT");
        }
        return unit;
    }
}
