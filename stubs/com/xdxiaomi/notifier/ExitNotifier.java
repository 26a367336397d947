// Stand-in for the platform SDK's exit listener.
package com.xdxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
