/*
 * Static hook for registering a persistent data observer; the body does nothing with the observer.
 */
package div.patch;

import com.yandex.div.core.downloader.PersistentDivDataObserver;

public abstract class DivDataObserverHelper {
    public static void registerObserver(PersistentDivDataObserver observer) {
    }
}
