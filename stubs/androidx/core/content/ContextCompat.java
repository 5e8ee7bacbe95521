// Stand-in for androidx's ContextCompat, served only as an AAR that Maven puts on no class path:
// it hands on to the framework's own call.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
