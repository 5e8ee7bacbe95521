// Stand-in for androidx's AppCompatActivity, served only as an AAR that Maven puts on no class path:
// the framework's own Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends Activity here, unlike androidx's FragmentActivity base.
 */
public class AppCompatActivity extends Activity {
}
