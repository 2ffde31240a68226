/*
 * cv1 callback that pairs a fixed text with each received string and passes both, after the owner,
 * to wu1.b for kind 0 or to wu1.a otherwise.
 */
package app.dispatch;

import yads.cv1;
import yads.wu1;

public final class StringCallback implements cv1 {
    public final int kind;
    public final wu1 owner;
    public final String text;

    public StringCallback(wu1 owner, String text, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

    public final void a(String value) {
        switch (kind) {
            case 0: wu1.b(owner, text, value); return;
            default: wu1.a(owner, text, value); return;
        }
    }
}
