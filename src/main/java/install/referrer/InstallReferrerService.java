package install.referrer;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The install referrer service's one call: the referrer details for the given request.
 */
public interface InstallReferrerService {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
