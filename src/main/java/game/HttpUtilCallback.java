/*
 * Receives the full response body from HttpUtil.post, on that request's worker thread.
 */
package game;

public interface HttpUtilCallback {
    void call(String response);
}
