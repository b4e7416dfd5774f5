package app.obralor.assistant.data

import androidx.annotation.DrawableRes

/**
 * Локальный каталог аватаров.
 *
 * Фото-аватары (packUrl != null), спрайтовые аватары (spriteAssetDir != null),
 * остальные используют локальные drawable-ресурсы.
 */
object AvatarRegistry {

    /**
     * Описание аватара.
     * category — идентификатор для группировки ([groupedByCategory]), подписи — в [CATEGORY_LABELS].
     */
    data class AvatarDef(
        val id: String,
        val name: String,
        @DrawableRes val drawableRes: Int = 0,
        val color: Long,
        val isDefault: Boolean = false,
        val sortOrder: Int,
        /** URL фото-пакета. null — не фото-аватар */
        val packUrl: String? = null,
        /** URL превью */
        val previewUrl: String? = null,
        /** Категория аватара: "sprite" или "classic". */
        val category: String = "classic",
        /**
         * Ориентиры глаз/рта на изображении.
         * `null` — не заданы.
         */
        val landmarks: Landmarks? = null,
        /**
         * Имя asset-папки со спрайтовыми слоями.
         * `null` — аватар не спрайтовый.
         */
        val spriteAssetDir: String? = null,
    ) {
        val isPhoto: Boolean get() = packUrl != null
        val isSprite: Boolean get() = spriteAssetDir != null
    }

    data class Landmarks(
        val leftEyeX: Float, val leftEyeY: Float,
        val rightEyeX: Float, val rightEyeY: Float,
        val eyeWidth: Float, val eyeHeight: Float,
        val mouthX: Float, val mouthY: Float,
        val mouthWidth: Float, val mouthMaxHeight: Float,
        val skinColor: Long,
    )

    /** Подписи категорий */
    val CATEGORY_LABELS: Map<String, String> = mapOf(
        "sprite"      to "Obralor",
        "classic"     to "Классические",
    )

    /**
     * This matches the isDefault entry, but get() and default() find the default by that flag, not
     * by this constant.
     */
    val DEFAULT_ID: String = "a0000000-0000-0000-0000-000000000001"

    val avatars: List<AvatarDef> = listOf(
        AvatarDef("a2000000-0000-0000-0000-000000000001", "Obralor", color = 0xFFD4A574, category = "sprite", spriteAssetDir = "obralor_avatar", sortOrder = 0),
        AvatarDef("a0000000-0000-0000-0000-000000000001", "Default", drawableRes = app.obralor.assistant.R.drawable.avatar_default, color = 0xFF42A5F5, isDefault = true, sortOrder = 0),
        AvatarDef("a0000000-0000-0000-0000-000000000002", "Luna", drawableRes = app.obralor.assistant.R.drawable.avatar_luna, color = 0xFFAB47BC, sortOrder = 1),
        AvatarDef("a0000000-0000-0000-0000-000000000003", "Atlas", drawableRes = app.obralor.assistant.R.drawable.avatar_atlas, color = 0xFF26A69A, sortOrder = 2),
        AvatarDef("a0000000-0000-0000-0000-000000000004", "Nova", drawableRes = app.obralor.assistant.R.drawable.avatar_nova, color = 0xFFEF5350, sortOrder = 3),
        AvatarDef("a0000000-0000-0000-0000-000000000005", "Echo", drawableRes = app.obralor.assistant.R.drawable.avatar_echo, color = 0xFFFFA726, sortOrder = 4),
    )

    /**
     * associateBy keeps the last entry for a repeated id, so ids must stay unique.
     */
    private val byId: Map<String, AvatarDef> = avatars.associateBy { it.id }

    /**
     * A null or unknown id falls back to the default avatar. first() throws if no entry has
     * isDefault = true, so exactly one must keep that flag.
     */
    fun get(id: String?): AvatarDef =
        byId[id] ?: avatars.first { it.isDefault }

    fun default(): AvatarDef = avatars.first { it.isDefault }

    /**
     * sortedBy is stable, so Obralor and Default (both sortOrder 0) keep list order. groupBy
     * keeps keys in first-seen order, so "sprite" comes before "classic".
     */
    fun groupedByCategory(): Map<String, List<AvatarDef>> =
        avatars.sortedBy { it.sortOrder }.groupBy { it.category }
}
