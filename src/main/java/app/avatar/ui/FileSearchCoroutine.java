/*
 * Searches the phone's files for a ChatViewModel and reports in chat: it checks the storage or
 * media read permission, calls contextHelper.searchFiles with the query, type and date range,
 * appends an assistant message to the messages flow, speaks a short phrase and opens the first hit
 * with an ACTION_VIEW intent. An empty result stores the query in pendingSearchQuery and asks
 * about searching mail, while a hit resets it to null. Exceptions from getting the application,
 * the search or building the replies end in one generic error reply.
 */
package app.avatar.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.config.InitBlocks;
import app.obralor.assistant.data.ChatMessage;
import app.obralor.device.LogUtil;
import app.files.FileItem;
import app.intents.AssistantController;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.Collection;
import java.util.UUID;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FileSearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatViewModel viewModel;
    public final String query;
    public final String fileType;
    /**
     * dateFrom and dateTo are handed to searchFiles as they are; this class neither parses nor
     * checks them.
     */
    public final String dateFrom;
    public final String dateTo;

    public FileSearchCoroutine(ChatViewModel viewModel, String query, String fileType, String dateFrom, String dateTo, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = query;
        this.fileType = fileType;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileSearchCoroutine(viewModel, query, fileType, dateFrom, dateTo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FileSearchCoroutine coroutine = (FileSearchCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String query = this.query;
        Unit unit = Unit.INSTANCE;
        ChatViewModel viewModel = this.viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Throwable failure;
        // The labeled block gives two exits: successful paths return from inside it, while each
        // catch stores the exception in failure and leaves the block to reach the shared error
        // reply after it.
        search: {
            Application application;
            int sdk;
            try {
                application = viewModel.getApplication();
                sdk = Build.VERSION.SDK_INT;
            } catch (Exception e) {
                failure = e;
                break search;
            }
            AssistantController assistantController = viewModel.assistantController;
            MutableStateFlow mutableStateFlow = viewModel.messages;
            try {
                // Android 13+ uses the media permission instead of external storage
                if (sdk >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(application, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED
                        : ContextCompat.checkSelfPermission(application, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // Files are searched only with the permission granted. On
                    // Android 13+ only image access is checked.
                    List files = viewModel.contextHelper.searchFiles(query, fileType, dateFrom, dateTo);
                    if (files.isEmpty()) {
                        ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant",
                                "Не нашёл подходящих файлов на телефоне. Поискать в почте?",
                                System.currentTimeMillis(), false, null, null, null);
                        mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
                        viewModel.pendingSearchQuery = query;
                        AssistantController.speak(assistantController,
                                "Не нашёл подходящих файлов на телефоне. Поискать в почте?");
                        return unit;
                    }
                    viewModel.pendingSearchQuery = null;
                    // At most five files are listed, but the text counts all of them: with eight
                    // hits it says 8 and lists five, each turned into text by InitBlocks(6) and
                    // joined by newlines.
                    List shown = CollectionsKt.take(files, 5);
                    String listing = CollectionsKt.joinToString(shown, "\n", "", "", -1, "...", (Function1) new InitBlocks(6));
                    // This spoken phrase is shorter than the chat text; for a single hit it
                    // announces opening the file, while the first file is opened for any count.
                    String countPhrase = files.size() == 1
                            ? "Нашёл один файл, открываю."
                            : "Нашёл " + files.size() + " файлов.";
                    ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant",
                            "Нашёл " + files.size() + " файл(ов) на телефоне:\n" + listing,
                            System.currentTimeMillis(), false, null, null, null);
                    mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
                    AssistantController.speak(assistantController, countPhrase);
                    Uri uri = ((FileItem) shown.get(0)).uri;
                    String mimeType = ((FileItem) shown.get(0)).mimeType;
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(uri, mimeType);
                        // 1 is FLAG_GRANT_READ_URI_PERMISSION so the viewing app may read the
                        // content URI; 268435456 is FLAG_ACTIVITY_NEW_TASK for starting from the
                        // Application context.
                        intent.addFlags(1);
                        intent.addFlags(268435456);
                        viewModel.getApplication().startActivity(intent);
                        return unit;
                    } catch (Exception e) {
                        // Only logged: the file list has already been posted, and the generic
                        // error reply is not shown for this failure.
                        LogUtil.logError("Failed to open file: ", e.getMessage(), "CHAT");
                        return unit;
                    }
                }
                // Reached only when the permission check fails; no search runs and
                // pendingSearchQuery is left as it was.
                ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant",
                        "Для поиска файлов нужно разрешение на доступ к хранилищу. Пожалуйста, предоставь его в настройках приложения.",
                        System.currentTimeMillis(), false, null, null, null);
                mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
                AssistantController.speak(assistantController, chatMessage.getContent());
                return unit;
            } catch (Exception e) {
                failure = e;
            }
        }
        // failure is always set when control gets here, because every path that completes normally
        // returns inside the block.
        Log.e("CHAT", "File search failed: " + failure.getMessage());
        ChatMessage chatMessage = new ChatMessage(UUID.randomUUID().toString(), "assistant", "Ошибка при поиске файлов.",
                System.currentTimeMillis(), false, null, null, null);
        MutableStateFlow mutableStateFlow = viewModel.messages;
        mutableStateFlow.setValue(CollectionsKt.plus((Collection) mutableStateFlow.getValue(), chatMessage));
        String content = chatMessage.getContent();
        AssistantController.speak(viewModel.assistantController, content);
        return unit;
    }
}
