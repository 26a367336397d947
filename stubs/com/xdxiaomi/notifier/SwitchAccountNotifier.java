// Stand-in for the platform SDK's account switch listener.
package com.xdxiaomi.notifier;

import com.xdxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo user);

    void onFailed(String code, String msg);

    void onCancel();
}
