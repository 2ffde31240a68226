/*
 * Dialog button listener with no state beyond kind; each click's dialog and button index go to
 * e90.a for kind 0, or to e90.b for any other kind.
 */
package app.dispatch;

import android.content.DialogInterface;

import yads.e90;

public final class DialogButtonHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: e90.a(dialog, which); return;
            default: e90.b(dialog, which); return;
        }
    }
}
