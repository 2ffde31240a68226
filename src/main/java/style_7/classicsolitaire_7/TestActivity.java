/*
 * Activity whose entire screen content is one view, created with this activity as its context.
 */
package style_7.classicsolitaire_7;

import android.app.Activity;
import android.os.Bundle;

import j.a.q;

public class TestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(new q(this));
    }
}
