package app.avatar.ui;

import android.content.Intent;
import android.net.Uri;

import app.obralor.assistant.data.ChatMessage;
import app.obralor.device.LogUtil;
import app.intents.SpeechController2;
import basics.PhraseRule;
import basics.UnitValue;
import collections.CollectionUtil;
import continuations.ContinuationInterceptor;
import coroutines.SuspendLambda;
import functions.ComposableFunction2;
import intrinsics.CoroutineSuspendState;
import results.ResultUnwrapper;

import java.util.Collection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Coroutine body that opens a messaging app addressed to a number, or to the first phone-book
 * match of contactName, with body prefilled. The message is not sent here.
 */
public final class SendSmsCoroutine extends SuspendLambda implements ComposableFunction2 {
    public final String phoneNumber;
    public final String contactName;
    public final ChatViewModel viewModel;
    public final String body;

    public SendSmsCoroutine(String phoneNumber, String contactName, ChatViewModel viewModel, String body, ContinuationInterceptor continuation) {
        super(2, continuation);
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.viewModel = viewModel;
        this.body = body;
    }

    @Override
    public final ContinuationInterceptor create(Object value, ContinuationInterceptor continuation) {
        ChatViewModel viewModel = this.viewModel;
        String body = this.body;
        return new SendSmsCoroutine(phoneNumber, contactName, viewModel, body, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SendSmsCoroutine coroutine = (SendSmsCoroutine) create((CoroutineScope) scope, (ContinuationInterceptor) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUnwrapper.throwOnFailure(result);
        String contactName = this.contactName;
        ChatViewModel viewModel = this.viewModel;
        String phone = this.phoneNumber;
        // A non-null phoneNumber takes precedence over contactName.
        if (phone == null) {
            // No number given: take the first match from the phone book
            if (contactName != null) {
                Object companion = ChatViewModel.Companion;
                // Only the first match is used, and its value is taken as the phone number string.
                PhraseRule contact = (PhraseRule) CollectionUtil.firstOrNull(viewModel.lookupContacts(contactName));
                if (contact != null) {
                    phone = (String) contact.value;
                }
            }
        }
        UnitValue unit = UnitValue.INSTANCE;
        // Reached when neither source yields a number: the reply is appended to messages and
        // spoken, and no intent is sent.
        if (phone == null) {
            ChatMessage chatMessage = new ChatMessage(null, "assistant",
                    io.ktor.client.plugins.g_2.l("Не нашёл номер для ",
                            contactName == null ? "этого контакта" : contactName,
                            " в телефонной книге."),
                    0L, false, null, null, null, 249, null);
            MutableStateFlow mutableStateFlow = viewModel.messages;
            mutableStateFlow.setValue(CollectionUtil.plus((Collection) mutableStateFlow.getValue(), chatMessage));
            String content = chatMessage.getContent();
            SpeechController2.speak(viewModel.assistantController, content);
            return unit;
        }
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            String body = this.body;
            // ACTION_SENDTO with an smsto: URI opens a messaging app; the sms_body extra only
            // pre-fills the text.
            intent.setData(Uri.parse("smsto:".concat(phone)));
            intent.putExtra("sms_body", body);
            // FLAG_ACTIVITY_NEW_TASK, needed when starting an activity from the Application
            // context.
            intent.addFlags(268435456);
            viewModel.getApplication().startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no messaging app, are only logged; the user gets no chat message.
            LogUtil.logError("Failed to open SMS: ", e.getMessage(), "CHAT");
        }
        return unit;
    }
}
