/*
 * Maps an item index from 0 to 4 to a paycode and places an order for quantity 1 through the
 * activity's shared static Purchase, with results going to the given listener. Any other index
 * does nothing, and an exception from order is only printed, so the caller gets no failure signal
 * and the listener may never be called.
 */
package com.zalvaVia.demo;

import android.app.Activity;
import android.util.Log;

public class MobifunSm {
	
	public void startSm(int item,Activity ac,IAPListener mListener){
		switch(item)
		{
		case 0:
		    try {
		    	Log.e("购买","1");
				zalvaVia.purchase.order(ac, "YOUR_PAYCODE_01", 1, mListener);
				Log.e("hhhhhhhhhhhhhhh","7");
			} catch (Exception e) {
				Log.e("hhhhhhhhhhhhhhh","8");
				e.printStackTrace();
			} 
			break;
		case 1:
			try {
				Log.e("购买","1");
				zalvaVia.purchase.order(ac, "YOUR_PAYCODE_02",1, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				Log.e("购买","1");
				zalvaVia.purchase.order(ac, "YOUR_PAYCODE_03",1, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				Log.e("购买","1");
				zalvaVia.purchase.order(ac, "YOUR_PAYCODE_04",1, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				Log.e("购买","1");
				zalvaVia.purchase.order(ac, "YOUR_PAYCODE_05",1, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
