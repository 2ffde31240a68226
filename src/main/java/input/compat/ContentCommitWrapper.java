/*
 * Input connection wrapper that first offers committed content to an ActionAdapter. The commit
 * reaches the wrapped connection only when the adapter reports it unhandled.
 */
package input.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import holder.TaggedValue;

public final class ContentCommitWrapper extends InputConnectionWrapper {

    public final ActionAdapter owner;

    public ContentCommitWrapper(InputConnection inputConnection, ActionAdapter actionAdapter) {
        // Passing false makes the wrapper non-mutable, so a later setTarget call throws instead of
        // swapping the wrapped connection.
        super(inputConnection, false);
        this.owner = actionAdapter;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        TaggedValue payload = null;
        // The payload stays null when no info was supplied or the API is below 25.
        if (inputContentInfo != null) {
            if (Build.VERSION.SDK_INT >= 25) {
                payload = new TaggedValue(10, new InputContentInfoWrapper(inputContentInfo));
            }
        }
        if (this.owner.i(payload, flags, bundle)) {
            return true;
        }
        // Reached when the adapter returns false, including when its permission request failed.
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
