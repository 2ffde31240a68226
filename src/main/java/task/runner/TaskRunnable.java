/*
 * Runnable that hands its no-argument task to one of two static dispatch calls when run. Kind 0
 * passes it to DefaultTaskExecutor.a, and any other value passes it to UiThreadHandler.a.
 */
package task.runner;

import com.yandex.div.histogram.DefaultTaskExecutor;
import com.yandex.div.internal.util.UiThreadHandler;

import function.NoArgFunction;

public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction; only the value 0 selects the first branch, and every other value
     * selects the second.
     */
    public final int kind;

    public final NoArgFunction task;

    public TaskRunnable(int kind, NoArgFunction task) {
        this.kind = kind;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultTaskExecutor.a(this.task);
                break;
            default:
                UiThreadHandler.a(this.task);
                break;
        }
    }
}
