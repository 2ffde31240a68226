/*
 * Static one-call wrappers over StaticLayout.Builder, Context system services and PopupWindow
 * transitions; obtainBuilder starts a builder that the other builder helpers change in place.
 */
package app.dispatch;

import android.content.Context;
import android.os.UserManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.widget.PopupWindow;

public abstract class LayoutHelper {

    public static StaticLayout.Builder includePadding(StaticLayout.Builder builder) {
        return builder.setIncludePad(true);
    }

    public static StaticLayout.Builder obtainBuilder(CharSequence text, int end, TextPaint paint, int width) {
        // The range always starts at 0, so end is the exclusive end index; for example end 5 on
        // "Hello world" lays out "Hello".
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void setLineLimit(StaticLayout.Builder builder, int lines) {
        builder.setMaxLines(lines);
    }

    public static void applyTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic heuristic) {
        builder.setTextDirection(heuristic);
    }

    public static Object getUserManager(Context context) {
        // Returns Object, so callers cast to UserManager.
        return context.getSystemService(UserManager.class);
    }

    public static void clearEnterTransition(PopupWindow window) {
        // Null removes the popup's enter transition.
        window.setEnterTransition(null);
    }

    public static void clearExitTransition(PopupWindow window) {
        // Null removes the popup's exit transition.
        window.setExitTransition(null);
    }
}
