/*
 * Static no-op entry points keyed on a cd2 subject: each takes the subject and one to three values
 * and ignores all of them, so a call has no side effect and throws nothing for any argument, null
 * included.
 */
package app.dispatch;

import java.util.List;

import yads.a73;
import yads.bd2;
import yads.cd2;
import yads.dd2;
import yads.fh3;
import yads.nk1;
import yads.rk1;
import yads.tc2;
import yads.tf0;
import yads.tr1;
import yads.xc2;
import yads.y10;

// No-op handlers.
public abstract class EventSinks {

    public static void setProgress(cd2 s, int v) {
    }

    public static void setSource(cd2 s, a73 v) {
    }

    public static void setFormat(cd2 s, bd2 v) {
    }

    /**
     * Neither dd2 nor the int is compared or checked, so an inverted or empty range is accepted.
     */
    public static void setRange(cd2 s, dd2 v, dd2 w, int x) {
    }

    public static void setMetadata(cd2 s, fh3 v) {
    }

    public static void setItemAt(cd2 s, nk1 v, int x) {
    }

    public static void setCallback(cd2 s, rk1 v) {
    }

    public static void setSpan(cd2 s, tc2 v) {
    }

    public static void setFilter(cd2 s, tf0 v) {
    }

    public static void setTransform(cd2 s, tr1 v) {
    }

    public static void setCursor(cd2 s, xc2 v) {
    }

    public static void setPlaybackState(cd2 s, y10 v) {
    }

    public static void setEnabledAt(cd2 s, boolean v, int x) {
    }

    /**
     * Works without a prior setSpan for the same tc2.
     */
    public static void clearSpan(cd2 s, tc2 v) {
    }

    /**
     * The list is never read, so an empty, null or mixed raw List is accepted.
     */
    public static void setItems(cd2 s, List v) {
    }

    public static void setVisible(cd2 s, boolean v) {
    }

    public static void setLoading(cd2 s, boolean v) {
    }

    public static void setFlagAt(cd2 s, boolean v, int x) {
    }

    public static void setCount(cd2 s, int v) {
    }

    public static void setIndex(cd2 s, int v) {
    }

    public static void setAnimated(cd2 s, boolean v, int x) {
    }

    /**
     * Nothing is stored, so reset has nothing to undo; calling it before or after any setter
     * changes nothing.
     */
    public static void reset(cd2 s) {
    }

    public static void setActive(cd2 s, boolean v) {
    }

    public static void setBounds(cd2 s, int v, int w) {
    }

    public static void setScale(cd2 s, float v) {
    }
}
