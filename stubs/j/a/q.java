// Stand-in for a view from an outside library that TestActivity shows: a plain empty view.
package j.a;

import android.content.Context;
import android.view.View;

public class q extends View {

    public q(Context context) {
        super(context);
    }
}
