// Stand-in for the platform SDK's billing: logs the order and answers unpaid, never success.
package com.xdxiaomi;

import android.app.Activity;
import android.util.Log;

import com.xdxiaomi.entity.GameRoleInfo;
import com.xdxiaomi.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("xdxiaomi", "pay " + order);
        Platform.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "unpaid", order.getExtrasParams());
    }
}
