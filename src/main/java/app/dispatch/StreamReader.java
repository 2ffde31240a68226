/*
 * Forwards buffer, length and force to source.a and returns its int, letting any IOException
 * propagate.
 */
package app.dispatch;

import java.io.IOException;

import yads.r20;
import yads.y53;

public abstract class StreamReader {
    public static int readData(y53 source, r20 buffer, int length, boolean force) throws IOException {
        return source.a(buffer, length, force);
    }
}
