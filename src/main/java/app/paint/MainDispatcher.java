/*
 * Exposes the coroutine main dispatcher, which is read once when the class loads.
 */
package app.paint;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class MainDispatcher {
    public static final MainCoroutineDispatcher main = Dispatchers.getMain();
}
