// Stand-in for the platform SDK's init listener.
package com.xdxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
