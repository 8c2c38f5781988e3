/*
 * Receives the purchase SDK's callbacks for the activity. The activity passes this instance to
 * Purchase.init, and MobifunSm passes the same instance to every order call, so all results land
 * here. Init results are forwarded to iapHandler as message 10000. Billing results reach native
 * code through buySmSuccess or buySmFail. Billing, query and unsubscribe each end by dismissing
 * the activity's progress dialog.
 */
package com.zalvaVia.demo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG="IAPListener";
	private IAPHandler iapHandler;
    private final zalvaVia context;
	
	public IAPListener(Context context,IAPHandler iapHandler)
	{
		// The cast requires the context to be the zalvaVia activity, and any other Context throws
		// ClassCastException here; the typed reference is what lets the callbacks call
		// dismissProgressDialog.
		this.context=(zalvaVia)context;
		this.iapHandler = iapHandler;
		Log.e("hhhhhhhhhhhhhhh","13");
	}

	@Override
	public void onAfterApply() {
        
        
    }

	@Override
    public void onAfterDownload() {
        
        
    }

	@Override
    public void onBeforeApply() {

    }

	@Override
    public void onBeforeDownload() {

    }

	@Override
    public void onInitFinish(int code) {
		Log.e("hhhhhhhhhhhhhhh","14");
		Log.d(TAG, "Init finish, status code = " + code);
        // 初始化结果
        Message message = iapHandler.obtainMessage(10000);
        String result = "初始化结果：" + Purchase.getReason(code);
        message.obj = result;
        message.sendToTarget();
        
    }

	@Override
    public void onBillingFinish(int code, HashMap info) {
        // 订购结果处理
    	Log.e("hhhhhhhhhhhhhhh","15");
        Log.d(TAG, "billing finish, status code = " + code);
        String result="订购结果：订购成功";
        iapHandler.obtainMessage(10001);
        // Only codes 102 and 104 count as success; every other code reports failure to native code
        // and replaces result with the SDK's reason text. Native code is notified before info is
        // read, so a null info still counts as a success.
        if (code == 102 || code == 104) {
             // 订购成功结束 
        	Log.e("购买成功","55555");
        	zalvaVia.buySmSuccess();
            if(info!=null)
            {
            	String LeftDays = (String) info.get("LeftDay");
                // Each field is appended only when present and not blank, e.g. OrderId "A1" and
                // Paycode "P" add ",OrderID ： A1,Paycode:P" to the result.
                if (LeftDays != null && LeftDays.trim().length() != 0) 
                {
                    result +=",剩余时间 ： "+LeftDays;
                }
                String OrderID = (String) info.get("OrderId");
                if (OrderID != null && OrderID.trim().length() != 0) 
                {
                	result +=",OrderID ： "+OrderID;
                }
                String Paycode = (String) info.get("Paycode");
                if (Paycode != null && Paycode.trim().length() != 0) 
                {
                    result += ",Paycode:" +Paycode;    
                }
                String TradeID = (String) info.get("TradeID");
                if (TradeID != null && TradeID.trim().length() != 0) {
                	result += ",tradeID:"+TradeID;
                }
                String OrderType = (String) info.get("OrderType");
                if (OrderType != null && OrderType.trim().length() != 0) {
                	result += ",ORDERTYPE:"+OrderType;
                }
        }
            
        } else {
        	zalvaVia.buySmFail();
        	Log.e("购买失败","55555");
            result="订购结果："+Purchase.getReason(code);
        }
        context.dismissProgressDialog();
        System.out.println(result);
    }

	@Override
    public void onQueryFinish(int code, HashMap info) {
        // 查询结果处理.
    	Log.e("hhhhhhhhhhhhhhh","16");
    	Log.d(TAG, "license finish, status code = " + code);
        iapHandler.obtainMessage(10002);
        String result="查询成功,该商品已购买";
        // Here only code 101 means the item was already bought, and its details are appended under
        // the same non-blank rule as in billing.
        if (code != 101) {
        	result="查询结果：" + Purchase.getReason(code);
        } else {
        	String LeftDay = (String) info.get("LeftDay");
            if (LeftDay != null && LeftDay.trim().length() != 0) {
                result +=",剩余时间 ： "+LeftDay;
            }

            String OrderID = (String) info.get("OrderId");
            if (OrderID != null && OrderID.trim().length() != 0) {
            	result +=",OrderID ： "+OrderID;
            }

            String Paycode = (String) info.get("Paycode");
            if (Paycode != null && Paycode.trim().length() != 0) {
                result += ",Paycode:" +Paycode;    
            }
            

        }
        System.out.println(result);
        context.dismissProgressDialog();
    }

	@Override
    public void onUnsubscribeFinish(int code) {
    	Log.e("hhhhhhhhhhhhhhh","17");
        String result = "退订结果：" + Purchase.getReason(code);
        System.out.println(result);
        context.dismissProgressDialog();
        
    }

}
