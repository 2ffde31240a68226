/*
 * The adapter is built with one kind, and each interface method switches on that kind
 * independently, so one number means different things in a(Bundle), b(View, insets), c() and the
 * validators. Several methods ignore kind. The validators accept a value that is non-negative, for
 * some kinds also capped, or a list that is not empty.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.json.expressions.Expression;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import s3.da;
import s3.eg;
import s3.ke;
import s3.nh;
import s3.te;
import s3.xf;
import s3.xg;

import yads.ap0;
import yads.cd2;
import yads.cq;
import yads.dq;
import yads.fe1;
import yads.ge1;
import yads.kd;
import yads.ny;
import yads.rw;
import yads.s73;
import yads.t13;
import yads.t20;
import yads.t53;
import yads.tc0;
import yads.u20;
import yads.u53;
import yads.uz;
import yads.v01;
import yads.vc0;
import yads.vo0;
import yads.vu2;
import yads.w10;
import yads.wb2;
import yads.x01;
import yads.xa2;
import yads.xq2;
import yads.yq2;
import yads.yt0;
import yads.z43;
import yads.z63;
import yads.za0;
import yads.zi1;
import yads.zm0;
import yads.zv0;
import yads.zy0;

// Implements many single-method interfaces; kind selects the behaviour of each.
public final class MultiServiceAdapter implements cq, ap0, tc0, uz, t20, fe1, v01,
        ny, ge1, zi1, a0.w_2,
        ValueValidator, ListValidator {
    /**
     * For example, kind 6 makes a(Bundle) use u53 and isValid(Object) require a non-negative Long,
     * while b(View, insets) falls to zv0.b.
     */
    public final int kind;
    public MultiServiceAdapter(int kind) {
        this.kind = kind;
    }
    @Override
    public dq a(Bundle bundle) {
        // Unlisted kinds, such as 1, 4 or 23, go to zy0.b.
        switch (kind) {
            case 0: return rw.a(bundle);
            case 2: return t13.b(bundle);
            case 3: return t53.a(bundle);
            case 6: return u53.a(bundle);
            case 10: return w10.a(bundle);
            case 14: return xa2.b(bundle);
            case 18: return z43.a(bundle);
            case 19: return z63.a(bundle);
            default: return zy0.b(bundle);
        }
    }
    @Override
    public a0.x1_2 b(View view, a0.x1_2 insets) {
        // Only 23 and 24 pick zv0.a and zv0.c; every other kind uses zv0.b.
        switch (kind) {
            case 23: return zv0.a(view, insets);
            case 24: return zv0.c(view, insets);
            default: return zv0.b(view, insets);
        }
    }
    /**
     * Returns a new wb2 on each call, whatever the kind.
     */
    @Override
    public u20 a_3() {
        return new wb2();
    }
    /**
     * Kind 7 uses vc0.b and every other kind vc0.c; the declared reflection exceptions propagate
     * to the caller.
     */
    public Constructor c() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 7: return vc0.b();
            default: return vc0.c();
        }
    }
    /**
     * The argument must be an xq2, or the cast throws ClassCastException.
     */
    public void d(Object op) {
        yq2.a((xq2) op);
    }
    /**
     * Ignores kind and returns x01.b on the five ints unchanged.
     */
    @Override
    public boolean a(int sortId, int format, int payload, int perm, int extra) {
        return x01.b(sortId, format, payload, perm, extra);
    }
    @Override
    public void a(Object wrapper, yt0 clip) {
        za0.a((kd) wrapper, clip);
    }
    @Override
    public vo0[] a() {
        return s73.a();
    }
    @Override
    public vo0[] a(Uri url, Map headers) {
        // Passes this adapter itself, with the uri and headers, to the factory.
        return ExtractorFactoryDefaults.createExtractors(this, url, headers);
    }

    @Override
    public void invoke(Object o) {
        // Kind 12 tells the sink its first frame was rendered; all other kinds call zm0.a with it.
        switch (kind) {
            case 12: ((cd2) o).onRenderedFirstFrame(); return;
            default: zm0.a((cd2) o);
        }
    }
    @Override
    public boolean isValid(Object value) {
        switch (kind) {
            case 0: return ((Long) value) >= 0L;
            case 1: return ((Long) value).longValue() >= 0L;
            case 3: return ((Long) value).longValue() >= 0L;
            case 5: { long v = (Long) value; Expression x = ke.a; return v >= 0L; }
            case 6: { long v = (Long) value; Expression x = ke.a; return v >= 0L; }
            case 7: { double v = (Double) value; da rule = te.a;
                // Both ends are inclusive: 0.0 and 1.0 pass, 1.5 and -0.1 fail, and NaN fails
                // because every comparison with it is false.
                return v >= 0.0 && v <= 1.0; }
            case 8: { long v = (Long) value; da rule = te.a; return v >= 0L; }
            case 9: { long v = (Long) value; da rule = te.a; return v >= 0L; }
            case 10: { long v = (Long) value; da rule = te.a; return v >= 0L; }
            case 11: { long v = (Long) value; da rule = te.a; return v >= 0L; }
            case 13: return ((Long) value).longValue() >= 0L;
            case 14: return ((Long) value).longValue() >= 0L;
            case 15: return ((Long) value).longValue() >= 0L;
            case 16: return ((Long) value).longValue() >= 0L;
            case 17: { double v = (Double) value; Expression x = xf.a;
                return v >= 0.0 && v <= 1.0; }
            case 18: { long v = (Long) value; Expression x = xf.a; return v >= 0L; }
            case 19: { long v = (Long) value; Expression x = xf.a; return v >= 0L; }
            case 22: { long v = (Long) value; Expression x = xg.a; return v >= 0L; }
            case 23: { long v = (Long) value; Expression x = xg.a; return v >= 0L; }
            case 24: { long v = (Long) value; Expression x = xg.a;
                // The upper bound is exclusive: 99 passes, 100 fails.
                return v >= 0L && v < 100L; }
            case 25: { long v = (Long) value; Expression x = nh.a; return v >= 0L; }
            case 26: { long v = (Long) value; Expression x = nh.a; return v >= 0L; }
            case 27: { long v = (Long) value; Expression x = nh.a; return v >= 0L; }
            case 28: { long v = (Long) value; Expression x = nh.a; return v >= 0L; }
            // Unlisted kinds, including the list kinds 2, 4, 12 and 20, need a non-negative Long.
            default: { long v = (Long) value; Expression x = nh.a; return v >= 0L; }
        }
    }

    @Override
    public boolean isValid(List list) {
        switch (kind) {
            case 2: return list.size() >= 1;
            case 4: return list.size() >= 1;
            case 12: { da rule = te.a; return list.size() >= 1; }
            case 20: { Expression x = xf.a; return list.size() >= 1; }
            default: { Expression x = eg.a; return list.size() >= 1; }
        }
    }
    @Override
    public void onInitializationCompleted() {
        // Ignores kind and forwards completion to vu2.a().
        vu2.a();
    }
}
