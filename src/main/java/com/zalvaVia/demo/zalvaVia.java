/*
 * Hosts the Cocos2d-x game and wires it to the purchase SDK. onCreate initialises the SDK with an
 * IAPListener, and the static StartSm turns an item index into a message whose handler asks
 * MobifunSm to place the order. Results come back through IAPListener, which dismisses this
 * activity's progress dialog and reports success or failure to native code through buySmSuccess
 * and buySmFail. The static fields ac, purchase and smRun are shared with the other classes, so
 * onCreate must run before any purchase is started.
 */
package com.zalvaVia.demo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class zalvaVia extends Cocos2dxActivity implements View.OnClickListener{
    private final String TAG = "zalvaVia";
    private static final String APPID = "YOUR_APP_ID";
    private static final String APPKEY = "YOUR_APP_KEY";
    public static final int ITEM0 = 1;
    public static final int ITEM1 = 2;
    private IAPListener mListener;
    public static Purchase purchase;
    private static MobifunSm smRun;
    private Context context;
    private ProgressDialog mProgressDialog;
	public static zalvaVia ac = null;
	
    static {
          // Runs when the class is loaded, before any instance exists, so the native library is in
          // place by the time onCreate or a purchase callback runs.
          System.loadLibrary("game");
     }
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SDK is initialised so that StartSm and the handler can reach this
        // activity; StartSm throws NullPointerException if it is called before this line has run.
        ac = this;
        Log.e("SMSListener", "Sm new");
        Log.e("hhhhhhhhhhhhhhh","1");
        setTitle(getResources().getString(R.string.app_name)+"(APPID:" +
                APPID + ")");
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");
        context=this;
        IAPHandler iapHandler=new IAPHandler(zalvaVia.this);
        mListener = new IAPListener(zalvaVia.this,iapHandler);
        // AppID和AppKey，唯一标识
        Log.e("hhhhhhhhhhhhhhh","2");
        purchase=Purchase.getInstance();
        // A setAppInfo failure is only printed and init is still tried, whereas an init failure
        // returns early and leaves smRun unset.
        try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
        smRun = new MobifunSm();
        Log.e("hhhhhhhhhhhhhhh","3");
    }
    
    public static void StartSm(int item)
    {
    	Log.e("SMSListener", "开始计费:"+item);
    	Message msg = new Message();
		msg.what = item;
		// The message's what field carries the item index straight to MobifunSm.startSm, e.g.
		// StartSm(2) orders the third paycode.
		ac.handler.sendMessage(msg);
    }
    
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it is bound to the main looper and orders are always placed there, whatever thread calls
     * StartSm.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	//显示计费界面
        	smRun.startSm(msg.what,ac,mListener);
            super.handleMessage(msg);
        }
    };
     
	@Override
	public void onClick(View v) {
		
	}

	private void showProgressDialog() {
        if (mProgressDialog == null) {
        	Log.e("hhhhhhhhhhhhhhh","100");
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("请稍候.....");
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
            Log.e("hhhhhhhhhhhhhhh","101");
        }
    }
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            Log.e("hhhhhhhhhhhhhhh","102");
        }
    }

	void initShow(String message) {
        Toast.makeText(context,
                "初始化：" + message,
                Toast.LENGTH_LONG).show();
        Log.e("hhhhhhhhhhhhhhh","104");
    }
	
    protected void onResume() {
        super.onResume();
        System.out.println("Demo1 resume");
        Log.e("hhhhhhhhhhhhhhh","105");
    }
    
    protected void onRestart() {
        super.onRestart();
        System.out.println("Demo1 onRestart");
        Log.e("hhhhhhhhhhhhhhh","106");
    }
    
    protected void onPause() {
        super.onPause();
        System.out.println("Demo1 onPause");
        Log.e("hhhhhhhhhhhhhhh","107");
    }
    
    protected void onStop() {
        super.onStop();
        System.out.println("Demo1 onStop");
        Log.e("hhhhhhhhhhhhhhh","108");
    }
    
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("Demo1 onDestroy");
        Log.e("hhhhhhhhhhhhhhh","109");
    }

	@Override
	public void showDialog(final String title,final String message) {
		Log.e("hhhhhhhhhhhhhhh","110");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
        builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
        builder.setMessage(message == null ? "Undefined error" : message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	Log.e("hhhhhhhhhhhhhhh","111");
                dialog.dismiss();
            }
        });
        builder.create().show();
	}
	
	/** 购买失败，通知原生层 */
    public static native void buySmFail();
    
    /** 购买成功，通知原生层 */
    public static native void buySmSuccess();
}
