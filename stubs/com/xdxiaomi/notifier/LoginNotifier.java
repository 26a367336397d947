// Stand-in for the platform SDK's login listener.
package com.xdxiaomi.notifier;

import com.xdxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo user);

    void onCancel();

    void onFailed(String code, String msg);
}
