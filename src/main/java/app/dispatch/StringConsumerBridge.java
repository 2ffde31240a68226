/*
 * Adapts a cv1 to two interfaces by routing either a String or an ak3 through the static dv1.a
 * overloads.
 */
package app.dispatch;

import yads.ak3;
import yads.ao2;
import yads.bo2;
import yads.cv1;
import yads.dv1;

public final class StringConsumerBridge implements bo2, ao2 {
    public final cv1 target;

    public StringConsumerBridge(cv1 target) { this.target = target; }

    /**
     * Non-String arguments throw ClassCastException.
     */
    @Override public final void a(Object s) { dv1.a(target, (String) s); }
    @Override public final void a(ak3 v) { dv1.a(target, v); }
}
