/*
 * Static begin and end hooks that ignore the ek0 and need no call order.
 */
package app.dispatch;

import yads.ek0;

// No-op handlers.
public abstract class ExtractorActions {
    public static void onBegin(ek0 extractors) {
    }

    public static void onEnd(ek0 extractors) {
    }

}
