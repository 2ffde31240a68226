/*
 * Static hooks that ignore their zn0 and all other arguments.
 */
package app.dispatch;

import java.util.List;

import yads.mt;
import yads.zn0;

// No-op handlers.
public abstract class TrackActions {
    public static void onStart(zn0 provider) {
    }

    public static void onStop(zn0 provider) {
    }

    public static boolean shouldSkip(zn0 provider, long currentPosition, mt rule, List converters) {
        // Always false, whatever the position, rule or converter list.
        return false;
    }

    public static void setPaused(zn0 provider, boolean value) {
    }

}
