/*
 * Passes the String payload of message 10000 to the zalvaVia activity's initShow, then lets the
 * base Handler see every message.
 */
package com.zalvaVia.demo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class IAPHandler extends Handler {
	private final zalvaVia context;

	public IAPHandler(Context context) {
		this.context = (zalvaVia) context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			// 初始化结果
			context.initShow((String) msg.obj);
		}
		super.handleMessage(msg);
	}
}
