// Part of the phone stand-in: a WebView that keeps what the app sends to its page (the script it
// evaluates, the URLs it loads), so the phone can print it and tests can read it.
package stubs;

import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {
    /** Every script and URL the app handed to any WebView, oldest first. */
    public static final List<String> log = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        log.add("js " + script);
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        log.add("url " + url);
        super.loadUrl(url);
    }
}
