package app.agent

/**
 * Each field is null when its slot was not found. datetime uses ISO_OFFSET_DATE_TIME in the
 * default system zone.
 */
data class SlotResult(
    val datetime: String?,           // ISO 8601 дата/время
    val durationMinutes: Int?,       // для таймера/напоминания "на N минут"
    val contactName: String?,        // имя контакта
    val phoneNumber: String?,        // телефон
    val amount: Double?,             // сумма для транзакции
    val currency: String?,           // валюта
    val appName: String?,            // название приложения для запуска
)
