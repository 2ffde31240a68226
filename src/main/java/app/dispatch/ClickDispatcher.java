package app.dispatch;

import android.view.View;

import yads.r1_2;

// Forwards clicks to one of the owner's handlers, selected by kind.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final r1_2 owner;

    public ClickDispatcher(r1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 goes to r1_2.a. Every other value, including negatives, goes to r1_2.b.
        switch (kind) {
            case 0: r1_2.a(owner, view); return;
            default: r1_2.b(owner, view); return;
        }
    }
}
