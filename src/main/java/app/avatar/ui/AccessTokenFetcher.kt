/*
 * Returns the chat repository's access token, which may be null.
 */
package app.avatar.ui

internal class AccessTokenFetcher(private val owner: ChatViewModel) {
    suspend operator fun invoke(): String? = owner.chatRepository.getAccessToken()

}
