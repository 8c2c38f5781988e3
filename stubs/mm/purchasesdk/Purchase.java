// Stand-in for the mobile billing SDK: no payment service behind it, every order is answered unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int NO_APP_INFO = 200;
	public static final int NOT_INITIALISED = 201;
	public static final int NO_PAYCODE = 202;
	public static final int NOT_PAID = 203;

	private static Purchase instance;
	private String appId;
	private String appKey;
	private boolean initialised;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		initialised = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(initialised ? INIT_OK : NO_APP_INFO);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		System.out.println("Purchase.order: " + paycode + " x" + count);
		int code = NOT_PAID;
		if (!initialised) {
			code = NOT_INITIALISED;
		} else if (paycode == null || paycode.isEmpty() || count < 1) {
			code = NO_PAYCODE;
		}
		listener.onBillingFinish(code, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case 101:
			return "已购买";
		case 102:
		case 104:
			return "订购成功";
		case NO_APP_INFO:
			return "缺少应用信息";
		case NOT_INITIALISED:
			return "未初始化";
		case NO_PAYCODE:
			return "缺少计费代码或数量";
		case NOT_PAID:
			return "未付款";
		default:
			return "未知代码 " + code;
		}
	}
}
