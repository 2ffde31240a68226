/*
 * Static one-call wrappers over framework APIs: building an accessibility event of a given type,
 * fetching a package's recorded process exits, reading an exit reason and setting system bar
 * appearance.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.view.WindowInsetsController;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public abstract class AccessibilityHelper {
    public static AccessibilityEvent createEvent(int eventType) {
        return new AccessibilityEvent(eventType);
    }

    public static List getExitHistory(android.app.ActivityManager am, String packageName, int n) {
        // A pid of 0 matches every process of the package.
        return am.getHistoricalProcessExitReasons(packageName, 0, n);
    }

    public static void readExitReason(ApplicationExitInfo exitInfo) {
        exitInfo.getReason();
    }

    public static void setBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // Only bits inside the fixed mask 24 are changed.
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }

}
