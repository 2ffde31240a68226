/*
 * One static method with an empty body; calling it has no effect.
 */
package app.dispatch;

public abstract class NoOpActions {

    public static void doNothing() {
    }
}
