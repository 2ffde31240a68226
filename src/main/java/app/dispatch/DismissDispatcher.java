/*
 * Dismiss listener that hands the stored target and the dismissed dialog to a static handler on
 * rh0 or xf0.
 */
package app.dispatch;

import android.content.DialogInterface;

import yads.rh0;
import yads.xf0;

// The target's type depends on kind.
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            // Kind 0 needs an rh0 target and every other kind an xf0, or the cast throws
            // ClassCastException.
            case 0: rh0.a((rh0) target, dialog); return;
            default: xf0.a((xf0) target, dialog); return;
        }
    }
}
