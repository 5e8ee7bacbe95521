package tools;

import com.RenbeTra.MainActivity;

/** Resumes the activity's web view when the activity resumes. */
public class ResumeHelper {
    public ResumeHelper(MainActivity activity) {
    }

    public void onResume(MainActivity activity) {
        activity.webView.onResume();
        activity.webView.resumeTimers();
    }
}
