/*
 * Static single-call wrappers over accessibility node, media crypto pattern and locale list
 * classes.
 */
package app.dispatch;

import android.media.MediaCodec;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Locale;

public abstract class PlatformHelper {
    public static void doNothing() {
    }

    public static void markImportant(AccessibilityNodeInfo info) {
        info.setImportantForAccessibility(true);
    }

    public static MediaCodec.CryptoInfo.Pattern createEmptyPattern() {
        // Both block counts are 0, the same result as createPattern(0, 0).
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static Locale getPrimaryLocale(android.os.LocaleList localeList) {
        // Takes the first locale; an empty list yields null.
        return localeList.get(0);
    }
}
