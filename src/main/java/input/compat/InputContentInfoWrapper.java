/*
 * Backs InputContentHolder with a platform InputContentInfo. The info is either built from a
 * content URI, description and link URI, or taken from an existing object. Every getter and
 * requestPermission delegates to that one info object.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentHolder {

    public final InputContentInfo info;

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override // input.compat.InputContentHolder
    public Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // input.compat.InputContentHolder
    public ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override // input.compat.InputContentHolder
    public Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override // input.compat.InputContentHolder
    public void requestPermission() {
        this.info.requestPermission();
    }

    public InputContentInfoWrapper(Object obj) {
        // Throws ClassCastException when obj is not an InputContentInfo; ContentCommitWrapper
        // passes the info it received from the input method.
        this.info = (InputContentInfo) obj;
    }

    @Override // input.compat.InputContentHolder
    public Object getInfo() {
        // Returns the platform object itself, which ActionAdapter places in the extras as a
        // Parcelable.
        return this.info;
    }
}
