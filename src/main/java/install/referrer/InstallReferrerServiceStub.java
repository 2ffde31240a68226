/*
 * Binder base for the service side of the install-referrer interface; it adds only a static
 * constant set to zero.
 */
package install.referrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerServiceStub extends Binder implements InstallReferrerService, IInterface {
    public static final int INIT;

    static {
        INIT = 0;
    }
}
