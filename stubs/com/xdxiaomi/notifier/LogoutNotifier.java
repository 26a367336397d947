// Stand-in for the platform SDK's logout listener.
package com.xdxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
