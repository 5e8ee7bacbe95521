// Stand-in for androidx's ActivityCompat, served only as an AAR that Maven puts on no class path:
// it hands on to the framework's own call.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Skips androidx's pre-Marshmallow and delegate handling.
        activity.requestPermissions(permissions, requestCode);
    }
}
