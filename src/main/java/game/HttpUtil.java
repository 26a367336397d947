/*
 * Builds a form-encoded body from every map entry, sends it over one HttpURLConnection, then reads
 * the whole reply into memory and decodes it as UTF-8. The callback runs on the new worker thread,
 * not on the caller's thread, so code that touches UI or engine state must move back to its own
 * thread. Any IOException, whether from connecting, writing or reading, is only printed, and the
 * callback is then never called.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {
    /** Posts the params form-encoded on a background thread and hands the response body to the callback. */
    public static void post(final String url, final Map<String, String> params, final HttpUtilCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        // A separator goes before every pair but the first, in the map's iteration
                        // order: {a=1, b=x y} gives a=1&b=x+y.
                        if (form.length() > 0) {
                            form.append('&');
                        }
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // For an HTTP status of 400 or above, getInputStream throws, so error replies
                    // end in the catch and never reach the callback.
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            body.write(buf, 0, n);
                        }
                    }
                    conn.disconnect();
                    callback.call(body.toString("UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
