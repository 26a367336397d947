// Stand-in for the platform SDK's pay listener.
package com.xdxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extraParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String msg, String extraParams);
}
