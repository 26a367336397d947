/*
 * Static bridge between the Lua game and the xdxiaomi platform SDK. It works through the activity
 * stored by init, so init must run before most other calls. Lua passes integer handles of its
 * callback functions to login, logoff and exitGame, and they are kept in static fields. They wait
 * there until a platform listener registered in initQkNotifiers, or an exit callback, hands a
 * result back through callBack. The switchedUser and isLoginOut flags tie login, logoff and
 * account switching together, while pay and submitRoleData turn JSON strings from Lua into the
 * platform's GameRoleInfo and OrderInfo objects.
 */
package game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidshare.Api;
import androidshare.NoticeActivity;

import com.xdxiaomi.Extend;
import com.xdxiaomi.Payment;
import com.xdxiaomi.Platform;
import com.xdxiaomi.Sdk;
import com.xdxiaomi.User;
import com.xdxiaomi.entity.GameRoleInfo;
import com.xdxiaomi.entity.OrderInfo;
import com.xdxiaomi.entity.UserInfo;
import com.xdxiaomi.notifier.ExitNotifier;
import com.xdxiaomi.notifier.InitNotifier;
import com.xdxiaomi.notifier.LoginNotifier;
import com.xdxiaomi.notifier.LogoutNotifier;
import com.xdxiaomi.notifier.PayNotifier;
import com.xdxiaomi.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK {
	private static String tag = "BXJ";
	/**
	 * Activity set by init; used for posting to the UI and GL threads and passed to every platform
	 * call.
	 */
	private static Cocos2dxActivity context;
	private static String sess = "";
	/**
	 * Lua handle waiting for a login result; 0 means no login is pending, and it is reset to 0
	 * after one delivery.
	 */
	private static int loginRhand;
	/**
	 * Account reported by a switch; while set, login answers from it without showing the platform
	 * login, and logoff or submitRoleData clears it.
	 */
	private static UserInfo switchedUser;
	/**
	 * Lua handle for the logout result, with the same rule as loginRhand that 0 means none.
	 */
	private static int m_nLoginOutHandle;
	/**
	 * exitGame returns early when this is 0; nothing in this class changes it from 1.
	 */
	private static int m_nCanExit = 1;
	/**
	 * Lua handles for the two exit outcomes, stored by exitGame and fired by sureExitCallback or
	 * cancelExitCallback.
	 */
	private static int m_nSureExitHandler;
	private static int m_nCancelExitHandler;
	private static String userId = "";
	private static String ServerID = "";
	/**
	 * Has no initializer, so it stays null until submitRoleData, and a pay made before that passes
	 * a null server name.
	 */
	private static String GameServerName;
	private static String ServerName = "";
	private static String GameRoleName = "";
	private static String GameRoleID = "";
	/**
	 * Nothing in this class reassigns the defaults from here to Friendlist, so every role report
	 * from submitRoleData carries them as written.
	 */
	private static String GameBalance = "0";// 角色游戏币
	private static String VipLevel = "0"; // vip
	private static String GameUserLevel = ""; // 等级
	private static String PartyName = "0"; // 帮派
	private static String RoleCreateTime = "";// 角色创建时间
	private static String PartyId = "0"; // 帮派ID
	private static String GameRoleGender = "0";
	private static String GameRolePower = "0"; // 战斗力
	private static String PartyRoleId = "0";
	private static String PartyRoleName = "0";
	private static String ProfessionId = "0";
	private static String Profession = "0";
	private static String Friendlist = "0";
	/**
	 * True after a logoff is requested or reported and false after a login is delivered; while
	 * true, logoff returns without acting.
	 */
	private static boolean isLoginOut;

	//读取 meta 内容
	public static String read_yijie_sdk_id_meta() throws PackageManager.NameNotFoundException {
		// Reads the yijie_sdk_id entry from the application's manifest meta-data;
		// getApplicationInfo throws NameNotFoundException if the package lookup fails.
		PackageManager packageManager = context.getPackageManager();
		Bundle bundle = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		return bundle.getString("yijie_sdk_id");
	}

	public static void init(Cocos2dxActivity context) {
		SDK.context = context;

		Platform.getInstance().setIsLandScape(false);
		// Listeners are set before the SDK init is posted to the UI thread, so they are in place
		// by the time it runs.
		initQkNotifiers();
		SDK.context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//初始化SDK
				Sdk.getInstance().init(SDK.context, "YOUR_PRODUCT_CODE",
						"YOUR_PRODUCT_KEY");
			}
		});
		//获取渠道Id
		String channeltype = Extend.getInstance().getChannelType();

		String extrasConfig = Extend.getInstance().getExtrasConfig("key");

		// The extended function is called only when the platform reports that it is supported.
		if(Extend.getInstance().isFunctionSupported(104))
		{
			Extend.getInstance().callFunction(context, 104);
		}

	}

	/** 注册监听器 */
	private static void initQkNotifiers() {
		// Each setter returns the platform object, so the listeners are chained; login, logout and
		// switch-account successes reach Lua, while init, pay, cancel and failure results are only
		// logged.
		Platform.getInstance()
				.setInitNotifier(new InitNotifier() { // 设置初始化接口监听器
					@Override
					public void onSuccess() {
						Log.i(tag, "初始化成功");
					}
					@Override
					public void onFailed(String code, String msg) {
						Log.i(tag, "初始化失败:" + code);
					}
				})
				// 设置登录接口监听器
				.setLoginNotifier(new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo user) {
						if (user != null) {
							Log.i(tag, "登陆成功" + "\n\r" + "UserID:  "
									+ user.getUID() + "\n\r" + "UserName:  "
									+ user.getUserName());
							// The Lua uid is the channel type followed by the platform UID, e.g.
							// channel "12" and UID "345" give "12345", sent as {"uid":"12345"}.
							String uid = Extend.getInstance().getChannelType() + user.getUID();
							if (uid != ""){
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("uid",uid);
								} catch (JSONException e) {
									e.printStackTrace();
								}
                                // Delivered only if login stored a handle; a success with no
                                // pending login is dropped there.
                                SDK.loginSuccessCallBack(jsonObject.toString());
							}
						}
					}

					@Override
					public void onCancel() {
						Log.i(tag, "取消登陆:");
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(tag, "登陆失败:" + code);
					}
				})
				// 设置注销接口监听器
				.setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						Log.i(tag, "注销成功");
						logoffSuccessCallBack();
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(tag, "注销失败:" + code);
					}
				})
				.setSwitchAccountNotifier(new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo user) {
						if (user != null) {
							Log.i(tag, "切换账号成功" + "\n\r" + "UserID:  "
									+ user.getUID() + "\n\r" + "UserName:  "
									+ user.getUserName());

							// Kept so the next login call reports this account directly instead of
							// opening the platform login.
							switchedUser = user;
							// After 2000 ms Lua receives a logout, so it can call login again and
							// pick up switchedUser; the Handler posts to the looper of the thread
							// running this listener.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									logoffSuccessCallBack();
								}
							}, 2000);
						}
					}

					@Override
					public void onFailed(String code, String msg) {
						Log.i(tag, "切换账号失败:" + code);
					}

					@Override
					public void onCancel() {
						Log.i(tag, "取消切换账号");
					}
				})
				.setPayNotifier(new PayNotifier() { // 设置支付接口监听器
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extraParams) {
						Log.i(tag, "支付成功，sdkOrderID:" + sdkOrderID
								+ ",cpOrderID:" + cpOrderID);
					}

					@Override
					public void onCancel(String cpOrderID) {
						Log.i(tag, "支付取消，cpOrderID:" + cpOrderID);
					}

					@Override
					public void onFailed(String cpOrderID, String msg,
                                         String extraParams) {
						Log.i(tag, "支付失败:pay failed,cpOrderID:" + cpOrderID
								+ ",message:" + msg);
					}
				}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				Log.i(tag, "退出游戏111111111111111111111111111");
				// The activity is finished and then the JVM stops with status 0, so nothing after
				// this runs.
				context.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String code, String msg) {
				Log.i(tag, "退出失败：" + code);
			}
		});
	}

	public static void restartApp() {
		// Starts the splash activity in a new task, then kills this process straight away.
		Intent intent = new Intent(context, MySplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void login(int rhand, int m_nLoginOutHandle)
			throws JSONException {
		Log.e(tag, "the log of the login");
		// Both handles are stored before the branch, so a later logout still reaches Lua even when
		// this login is answered at once.
		SDK.loginRhand = rhand;
		SDK.m_nLoginOutHandle = m_nLoginOutHandle;
        // Without a switched account, the platform login opens on the UI thread and its result
        // arrives in the LoginNotifier; with one, the same uid JSON is built and delivered right
        // here.
        if(switchedUser == null){
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(context);
                }
            });
        }else{
            String uid = Extend.getInstance().getChannelType() + switchedUser.getUID();
            if (uid != ""){
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("uid",uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
				SDK.loginSuccessCallBack(jsonObject.toString());
            }
        }
	}

	public static void logoff() {
		Log.e(tag, "the log of the logoff ");
        // isLoginOut is set before the asynchronous logout starts, so repeated calls made while it
        // runs return here.
        if(isLoginOut){
            Log.e(tag,"已经退出登录不用再退出！！");
            return;
        }
        isLoginOut = true;
        // Clearing the switched account makes the next login go through the platform again.
        switchedUser = null;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(context);
			}
		});
	}

	public static void pay(String tt) throws JSONException {
		try {
			// Every key is required: getString or getInt throws on a missing key, so no order is
			// placed.
			JSONObject jb = new JSONObject(tt);
			// fee is read twice: count is multiplied in SDK_charge, while money goes through as
			// the amount unchanged.
			int count =jb.getInt("fee");
			String ServerID = jb.getString("serverId");
			String GameRoleName = jb.getString("RoleName");
			String GameRoleID = jb.getString("RoleId");
			String GameUserLevel = jb.getString("roleLevel");
			String VipLevel = jb.getString("vip");

			// dealseq serves both as the item name and as the game's order id.
			String name = jb.getString("dealseq");
			String subject = jb.getString("subject");
			int money = jb.getInt("fee");
			String goodsId = jb.getString("appStoreID");
			String cpOrderId =jb.getString("dealseq"); // 充值备注
			// The server name comes from the last submitRoleData, not from this JSON.
			SDK_charge(count, name, money, cpOrderId, ServerID, SDK.GameServerName,
					GameRoleName, GameRoleID, GameUserLevel, VipLevel, subject,goodsId);
		} catch (Exception e) {

			// Since the try body throws only JSONException or unchecked exceptions, rethrowing e
			// needs no throws clause wider than JSONException.
			e.printStackTrace();
			// Rethrown so the game learns that no payment started.
			throw e;
		}
	}

	public static void loginSuccessCallBack(String param) {
		Log.e(tag, "loginSuccessCallBack");

		// Read into a local and cleared after callBack posts, so a repeated success cannot call
		// the released handle again.
		int rhand = loginRhand;
		if (rhand == 0) {
			return;
		}
		// Re-arms logoff, which returns early while this flag is true.
		isLoginOut = false;
		callBack(rhand, param);
		loginRhand = 0;
	}

	public static void logoffSuccessCallBack() {
		// Set even when no handle is waiting, so a logout that starts on the platform side still
		// makes the next logoff return early.
		isLoginOut = true;
		Log.e(tag, "logoffSuccessCallBack");
		if (m_nLoginOutHandle == 0) {
			return;
		}
		callBack(m_nLoginOutHandle, "");
		// Cleared so a second logout report finds no handle instead of reusing the released one.
		m_nLoginOutHandle = 0;
	}

	private static void callBack(final int funcIndx, final String msg) {
		// Lua functions are called on the cocos2d-x GL thread, so the call is posted there from
		// whatever thread the platform used.
		SDK.context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(funcIndx, msg);
                // Each handle is released after its single call, so every stored handle is good
                // for one delivery.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(funcIndx);
			}
		});
	}

	private static void backGame() {
		Intent intent = new Intent(context, NoticeActivity.class);
		context.startActivity(intent);
	}

	public static void showUserCenter() {
	}

	/**
	 * The handles are stored first, so they are kept even when the method returns early below.
	 */
	public static void exitGame(final int sureExitHandler,final int cancelExitHandler) {
		m_nSureExitHandler = sureExitHandler;
		m_nCancelExitHandler = cancelExitHandler;
		if (m_nCanExit == 0) {
			return;
		}
		// If the platform shows its own exit dialog, exit is called at once; otherwise a local
		// confirm dialog calls exit on OK and simply closes on Cancel. Either way the outcome
		// arrives in the ExitNotifier.
		if(Platform.getInstance().isShowExitDialog()) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//退出游戏
					 Sdk.getInstance().exit(context);
				}
			});
			return;
		}else {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(context)
							.setTitle("退出")
							.setMessage("是否退出游戏?")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//直接调用 sdk接口
									// 退出游戏
									Sdk.getInstance().exit(context);
								}
							})
							.setNegativeButton("取消", null).show();
				}
			});
			return;
		}

	}

	public static void onResume() {

	}

	public static void onRestart() {
	}

	public static void onPause() {

	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}



	// 检测登陆是否成功
	private static void check(UserInfo userInfo) {
		String uid = userInfo.getUID();
		String token = userInfo.getToken();

		String check = "uid=" + uid + "&token=" + token;
		String url = "http://203.0.113.10:8080/admin2/baoyu/loginZF.jsp?"
				+ check;
		Map<String, String> params = new HashMap<String, String>();
		params.put("fd", "fd");
		HttpUtil.post(url, params, new HttpUtilCallback() {

			@Override
			public void call(String response) {

			}
		});
	}

	public static void sureExitCallback() {
		// Runs the stored handle through callBack, which releases it after use; cancelExitCallback
		// does the same with its own handle.
		callBack(m_nSureExitHandler, "");
	}

	public static void cancelExitCallback() {
		callBack(m_nCancelExitHandler, "");
	}

	public static void submitRoleData(String tt) throws JSONException {
		JSONObject json = new JSONObject(tt);
        // Reporting a role clears any switched account, so the next login goes through the
        // platform login.
        switchedUser = null;
		// Read first, so a missing serverName throws to the caller before any other field changes.
		GameServerName = json.getString("serverName");
		// A missing key throws to the caller, so no role mixed with an earlier one is reported.
		ServerID = json.getString("zoneId");
		// serverName fills both ServerName and GameServerName; the second is the one that pay
		// reports.
		ServerName = json.getString("serverName");
		GameRoleName = json.getString("roleName");
		GameRoleID = json.getString("roleId");
		GameUserLevel = json.getString("roleLevel");
		RoleCreateTime = json.getString("roleCreateTime");

		// The runnable reads the static fields when it runs on the UI thread, after all of them
		// have been assigned above.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameRoleInfo gameRoleInfo = new GameRoleInfo();
				gameRoleInfo.setServerID(ServerID);
				gameRoleInfo.setServerName(ServerName);
				gameRoleInfo.setGameRoleName(GameRoleName);// 角色名
				gameRoleInfo.setGameRoleID(GameRoleID);
				gameRoleInfo.setGameBalance(GameBalance);// 角色游戏币
				gameRoleInfo.setVipLevel(VipLevel); // vip
				gameRoleInfo.setGameUserLevel(GameUserLevel); // 等级
				gameRoleInfo.setPartyName(PartyName); // 帮派
				gameRoleInfo.setRoleCreateTime(RoleCreateTime);// 角色创建时间
				gameRoleInfo.setPartyId(PartyId); // 帮派ID
				gameRoleInfo.setGameRoleGender(GameRoleGender);
				gameRoleInfo.setGameRolePower(GameRolePower); // 战斗力
				gameRoleInfo.setPartyRoleId(PartyRoleId);
				gameRoleInfo.setPartyRoleName(PartyRoleName);
				gameRoleInfo.setProfessionId(ProfessionId);
				gameRoleInfo.setProfession(Profession);
				gameRoleInfo.setFriendlist(Friendlist);
				// The same role object is reported twice, once with true and once with false.
				User.getInstance().setGameRoleInfo(context,gameRoleInfo, true);
				User.getInstance().setGameRoleInfo(context,gameRoleInfo, false);
			}
		});
	}

	public static void showCustomHelpCenter(String tt) throws JSONException {
		JSONObject jb = new JSONObject(tt);
		String ServerID = jb.getString("server_id");
		String GameRoleName = jb.getString("role_name");
	}

	public static void callGame() {
		Api.hideLogoView();
	}

	/**
	 * Builds the role and order objects and starts the platform payment; its result reaches only
	 * the PayNotifier, which logs it without telling Lua.
	 */
	private static void SDK_charge(int count, String name, int money,
			String cpOrderId, String ServerID, String GameServerName,
			String GameRoleName, String GameRoleID, String GameUserLevel,
			String VipLevel, String subject,String goodsId) {
		final GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(ServerID);
		gameRoleInfo.setServerName(GameServerName);
		gameRoleInfo.setGameRoleName(GameRoleName);
		gameRoleInfo.setGameRoleID(GameRoleID);
		gameRoleInfo.setGameUserLevel(GameUserLevel);
		gameRoleInfo.setVipLevel(VipLevel);
		// Balance and party name are sent as "0" literals here rather than read from the static
		// fields.
		gameRoleInfo.setGameBalance("0");
		gameRoleInfo.setPartyName("0");

		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(cpOrderId);
		// 商品描述中含有元宝则为元宝，否则为月卡
		if (subject.indexOf("元宝") != -1) {
			orderInfo.setGoodsName("元宝");
		} else {
			orderInfo.setGoodsName("月卡");
		}
		// Count is fee times 600, e.g. fee 6 gives 6 × 600 = 3600.
		orderInfo.setCount(count * 600); // 数量
		orderInfo.setAmount(money);
		orderInfo.setGoodsID(goodsId);
		// The game's order id also goes into the extras parameters.
		orderInfo.setExtrasParams(cpOrderId);
		Payment.getInstance().pay(context, orderInfo, gameRoleInfo);
	}
}
