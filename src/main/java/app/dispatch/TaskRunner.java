/*
 * Runnable that hands the stored wk to a static wk method on run(): kind 0 goes to b, 1 to c, 2 to
 * a and any other kind to d.
 */
package app.dispatch;

import yads.wk;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final wk task;

    public TaskRunner(wk task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: wk.b(task); return;
            case 1: wk.c(task); return;
            case 2: wk.a(task); return;
            default: wk.d(task); return;
        }
    }
}
