package common

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import app.files.FileItem
import app.obralor.assistant.reminder.ReminderData
import app.obralor.assistant.reminder.ReminderReceiver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Two device helpers of the chat screen in one class: the reminder scheduler (AlarmManager alarms
 * that fire ReminderReceiver) and the phone file search (MediaStore).
 */
class MultiRoleHelper(application: Application) {
    val context: Context = application
    val alarmManager: AlarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Sets the alarm of a reminder. The request code is the id's hashCode, which is what
     * cancelling the reminder uses. A time that cannot be read or has passed sets nothing.
     */
    fun schedule(reminder: ReminderData) {
        val at = parseTime(reminder.remindAt)
        if (at == null) {
            Log.w("ReminderScheduler", "Bad reminder time: ${reminder.remindAt}")
            return
        }
        val triggerAt = at.toInstant().toEpochMilli()
        if (triggerAt <= System.currentTimeMillis()) {
            Log.w("ReminderScheduler", "Reminder time has passed: ${reminder.remindAt}")
            return
        }
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra(ReminderReceiver.EXTRA_ID, reminder.id)
            .putExtra(ReminderReceiver.EXTRA_TEXT, reminder.text)
            .putExtra(ReminderReceiver.EXTRA_REMIND_AT, reminder.remindAt)
            .putExtra(ReminderReceiver.EXTRA_REPEAT, reminder.repeat)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            reminder.id.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Exact alarms need the user's consent from Android 12 on; without it the alarm may come
        // a little late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
        }
        Log.d("ReminderScheduler", "Scheduled reminder ${reminder.id} at ${reminder.remindAt}")
    }

    /**
     * Files on the phone whose name contains [query] (all files when blank), newest first.
     * [fileType] is "image", "video", "audio", "document" or anything else for all; [dateFrom] and
     * [dateTo] are optional ISO dates (yyyy-MM-dd) bounding the last change, both days included.
     */
    fun searchFiles(query: String, fileType: String?, dateFrom: String?, dateTo: String?): List<FileItem> {
        val selection = ArrayList<String>()
        val args = ArrayList<String>()
        if (query.isNotBlank()) {
            selection += "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?"
            args += "%${query.trim()}%"
        }
        when (fileType?.lowercase()) {
            "image", "photo" -> { selection += "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?"; args += "image/%" }
            "video" -> { selection += "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?"; args += "video/%" }
            "audio", "music" -> { selection += "${MediaStore.MediaColumns.MIME_TYPE} LIKE ?"; args += "audio/%" }
            "document" -> {
                selection += "(${MediaStore.MediaColumns.MIME_TYPE} LIKE ? OR ${MediaStore.MediaColumns.MIME_TYPE} LIKE ?)"
                args += "application/%"
                args += "text/%"
            }
        }
        // DATE_MODIFIED is in seconds.
        dateSeconds(dateFrom, 0)?.let {
            selection += "${MediaStore.MediaColumns.DATE_MODIFIED} >= ?"
            args += it.toString()
        }
        dateSeconds(dateTo, 1)?.let {
            selection += "${MediaStore.MediaColumns.DATE_MODIFIED} < ?"
            args += it.toString()
        }
        val collection = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
        )
        val files = ArrayList<FileItem>()
        val cursor = context.contentResolver.query(
            collection,
            projection,
            selection.joinToString(" AND ").ifEmpty { null },
            args.toTypedArray().ifEmpty { null },
            "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        ) ?: return files
        cursor.use {
            val idIdx = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val nameIdx = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
            val mimeIdx = it.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)
            while (it.moveToNext()) {
                val name = it.getString(nameIdx) ?: continue
                val mime = it.getString(mimeIdx) ?: "*/*"
                files += FileItem(name, ContentUris.withAppendedId(collection, it.getLong(idIdx)), mime)
            }
        }
        return files
    }

    private fun dateSeconds(date: String?, plusDays: Long): Long? {
        if (date.isNullOrBlank()) return null
        return try {
            LocalDate.parse(date.take(10)).plusDays(plusDays).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** An ISO-8601 time with an offset, or a local one taken in the phone's zone; null if neither. */
        fun parseTime(text: String): ZonedDateTime? =
            try {
                OffsetDateTime.parse(text).toZonedDateTime()
            } catch (e: Exception) {
                try {
                    LocalDateTime.parse(text).atZone(ZoneId.systemDefault())
                } catch (e2: Exception) {
                    null
                }
            }
    }
}
