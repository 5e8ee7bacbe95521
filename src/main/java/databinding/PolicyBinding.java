package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.RenbeTra.R;

/** View binding of layout policy. */
public final class PolicyBinding {
    private final View rootView;
    public final WebView webView;

    private PolicyBinding(View rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public View getRoot() {
        return rootView;
    }

    public static PolicyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.policy, null, false);
        return new PolicyBinding(root, root.findViewById(R.id.webView));
    }
}
