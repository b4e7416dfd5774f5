/*
 * Handles a reminder alarm broadcast by reading the reminder from intent extras under the
 * companion keys and posting a high-priority notification on the reminders channel. For a daily or
 * weekly repeat, it also schedules the next occurrence through MultiRoleHelper.
 */
package app.obralor.assistant.reminder

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import common.MultiRoleHelper

/**
 * Fires when a reminder's alarm goes off: shows the reminder as a notification and, for a
 * repeating reminder, schedules its next time.
 */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Without an id the broadcast is dropped. A missing text or repeat falls back to an empty
        // text or "none".
        val id = intent.getStringExtra(EXTRA_ID) ?: return
        val text = intent.getStringExtra(EXTRA_TEXT) ?: ""
        val repeat = intent.getStringExtra(EXTRA_REPEAT) ?: "none"
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists does nothing, so this runs on every broadcast to
        // make sure the channel exists before notify.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Напоминания", NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle("Напоминание")
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        // Same id as the alarm's request code, so a reminder shows at most one notification.
        manager.notify(id.hashCode(), notification)
        Log.d("ReminderReceiver", "Reminder shown: $id")

        val firedAt = intent.getStringExtra(EXTRA_REMIND_AT)
        // The next time is counted from the time this alarm was set for, not from now, so a daily
        // 09:00 reminder gives 09:00 the next day. A missing or unparsable remind_at gives null
        // and ends the repeat.
        val next = when (repeat) {
            "daily" -> firedAt?.let { MultiRoleHelper.parseTime(it)?.plusDays(1) }
            "weekly" -> firedAt?.let { MultiRoleHelper.parseTime(it)?.plusWeeks(1) }
            else -> null
        }
        if (next != null) {
            // The rescheduled reminder keeps the same id, text and repeat, so the chain continues
            // under the same notification id.
            MultiRoleHelper(context.applicationContext as Application)
                .schedule(ReminderData(id, text, next.toOffsetDateTime().toString(), repeat))
        }
    }

    companion object {
        const val CHANNEL_ID = "reminders"
        const val EXTRA_ID = "reminder_id"
        const val EXTRA_TEXT = "reminder_text"
        const val EXTRA_REMIND_AT = "reminder_remind_at"
        const val EXTRA_REPEAT = "reminder_repeat"
    }
}
