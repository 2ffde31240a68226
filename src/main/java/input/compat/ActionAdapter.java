/*
 * Single adapter class that implements many callback interfaces, each forwarding to a call on the
 * stored target object, after casting target and arguments to the types that call needs. The kind
 * field chooses a branch only in apply, b and invoke. The other methods ignore kind and cast
 * target to one fixed type, so a target of the wrong type fails with ClassCastException when that
 * method runs. Method i holds real logic: it turns content committed by an input method into a
 * content payload and offers it to a View.
 */
package input.compat;

import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.yandex.div.core.view2.divs.widgets.DivPagerView;
import com.yandex.div.internal.widget.indicator.PagerIndicatorView;

import content.CompatContentBuilder;
import content.ContentBuilder;
import content.PlatformContentBuilder;
import content.ViewContentSupport;

import holder.TaggedValue;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.I5;
import io.appmetrica.analytics.impl.c2_2;
import io.appmetrica.analytics.impl.u2_2;
import io.appmetrica.analytics.location.impl.u_2;

import yads.ap0;
import yads.bj0;
import yads.cd2;
import yads.dr;
import yads.ee3;
import yads.en2;
import yads.f33;
import yads.fe1;
import yads.fh3;
import yads.gj1;
import yads.gu2;
import yads.hj1;
import yads.hq;
import yads.hr2;
import yads.id;
import yads.ii2;
import yads.in2;
import yads.iv0;
import yads.ja0;
import yads.ji2;
import yads.kd;
import yads.ld2;
import yads.ni3;
import yads.o11;
import yads.ov0;
import yads.py;
import yads.q53;
import yads.qc1;
import yads.qi2;
import yads.qs0;
import yads.rk1;
import yads.tf0;
import yads.tf3;
import yads.ti1;
import yads.tr1;
import yads.u60;
import yads.va2;
import yads.vd1;
import yads.vn2;
import yads.wm0;
import yads.wm2;
import yads.wt0;
import yads.wu1;
import yads.x91;
import yads.xb;
import yads.xk;
import yads.xn2;
import yads.xw0;
import yads.y10;
import yads.yf3;
import yads.ys;
import yads.za0;
import yads.zm0;
import yads.zo;
import yads.zs;

public final class ActionAdapter implements DivPagerView.OnItemsUpdatedCallback, ActivationBarrierCallback, FunctionWithThrowable, vn2, va2, in2, py, gj1, dr, zo, xw0, xb, ji2, o11, ni3, hr2, fe1, tf3, ja0 {
    /**
     * Set by the creator and never changed; it matters only in apply, b and invoke, where it picks
     * the branch and thus the cast applied to target.
     */
    public final int kind;

    /**
     * Receiver or argument for the forwarded call; the runtime type it must have depends on which
     * method is called and, in the switched methods, on kind.
     */
    public final Object target;

    public ActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int a(Object item) {
        return hj1.a((iv0) this.target, (ti1) item);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public Object apply(Object obj) {
        // Kinds 3 and 4 expect a usage stats manager or a location manager as the argument; any
        // other kind falls to the default cast.
        switch (this.kind) {
            case 3:
                return u2_2.b((c2_2) this.target, (UsageStatsManager) obj);
            case 4:
                return u_2.a((u_2) this.target, (LocationManager) obj);
            default:
                return ((ov0) this.target).a((q53) obj);
        }
    }

    @Override
    public String b() {
        // Kind 18 takes the first branch; every other value, including unexpected ones, takes the
        // default.
        switch (this.kind) {
            case 18:
                return vd1.b((vd1) this.target);
            default:
                return wu1.a((wu1) this.target);
        }
    }

    @Override
    public hq c(ld2 request) {
        return qi2.a((ap0) this.target, request);
    }

    @Override
    public x91 d() {
        return u60.a((u60) this.target);
    }

    @Override
    public void e(Display display) {
        ((yf3) this.target).a(display);
    }

    @Override
    public void f(f33 event) {
        ((zs) this.target).a((ys) event);
    }

    @Override
    public void g(xn2 item, int position) {
        ((bj0) this.target).a(item, position);
    }

    @Override
    public void h(boolean enabled) {
        qc1.a((qc1) this.target, enabled);
    }

    @Override
    public boolean i(TaggedValue payload, int flags, Bundle bundle) {
        // Target must be the View that receives the content; otherwise this cast throws.
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // Bit 1 of the flags asks for a read permission grant on the content.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            // If the permission request throws, i returns false, so ContentCommitWrapper hands the
            // commit to the wrapped connection instead.
            try {
                ((InputContentHolder) payload.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            // Only on API 25 or higher with bit 1 set is the platform info object added to the
            // extras, under a fixed key, so the receiver can reach it.
            Parcelable info = (Parcelable) ((InputContentHolder) payload.value).getInfo();
            // A caller's bundle is copied rather than changed in place, and a null one is replaced
            // by a fresh bundle.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip holds one item made from the content URI and is described by the payload's clip
        // description.
        ClipData data = new ClipData(((InputContentHolder) payload.value).getDescription(), new ClipData.Item(((InputContentHolder) payload.value).getContentUri()));
        ContentBuilder builder;
        // API 31 and up use the platform builder, older versions the compat one; both get the same
        // clip and source value 2.
        if (sdkInt >= 31) {
            builder = new PlatformContentBuilder(data, 2);
        } else {
            builder = new CompatContentBuilder(data, 2);
        }
        builder.setLinkUri(((InputContentHolder) payload.value).getLinkUri());
        // The bundle may still be null here when the permission branch did not run.
        builder.setExtras(bundle);
        // A null result means the view consumed all of the content.
        if (ViewContentSupport.receiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 19 to 23 pass a cd2 argument with five different target types, and kind 26 passes
        // a kd. All other kinds, 24 and 25 included, reach the default branch.
        switch (this.kind) {
            case 19:
                wm0.a((tf0) this.target, (cd2) obj);
                break;
            case 20:
                ((wm0) this.target).a((cd2) obj);
                break;
            case 21:
                wm0.a((tr1) this.target, (cd2) obj);
                break;
            case 22:
                wm0.a((y10) this.target, (cd2) obj);
                break;
            case 23:
                wm0.a((fh3) this.target, (cd2) obj);
                break;
            case 26:
                za0.a((id) this.target, (kd) obj);
                break;
            default:
                zm0.a((rk1) this.target, (cd2) obj);
                break;
        }
    }

    @Override
    public void j() {
        // Target must be a PagerIndicatorView; kind is not consulted.
        PagerIndicatorView.a((PagerIndicatorView) this.target);
    }

    @Override // io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
    public void onWaitFinished() {
        // Runs when the activation barrier wait ends and passes the stored target to a static
        // helper.
        I5.a((I5) this.target);
    }

    @Override
    public long a(long value) {
        return ((wt0) this.target).a(value);
    }

    @Override
    public void e() {
        gu2.a((xk) this.target);
    }

    @Override
    public void a() {
        ee3.a((ee3) this.target);
    }

    @Override
    public void a(long first, long second, long third) {
        ((ii2) this.target).a(first, second, third);
    }

    @Override
    public void a(Drawable drawable) {
        qs0.a((qs0) this.target, drawable);
    }

    @Override
    public boolean a(wm2 item) {
        // Unlike every other method here, target is passed on without a cast, so no type check
        // happens in this adapter.
        return en2.a(this.target, item);
    }
}
