/*
 * Committed input content: its content and link URIs, clip description, underlying info object and
 * a permission request.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentHolder {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInfo();

    void requestPermission();
}
