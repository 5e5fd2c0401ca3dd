/*
 * Shows short toasts through one shared instance, reusing a single Toast and changing its text on
 * each call.
 */
package com.zalnonex.oemp.view.filepicker;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastUtil {
	private static ToastUtil mInstance;
	
	private Toast mToast;
	
	private static WeakReference<Context> mContext;
	
	public static ToastUtil getInstance(Context context){
		// A new instance, with a fresh toast, is made only when none exists or the weakly held
		// context has been collected; otherwise the context passed in is ignored.
		if (mInstance == null || mContext.get() == null) {
			mInstance = new ToastUtil(context);
		}
		return mInstance;
	}

	private ToastUtil(Context context) {
		mContext = new WeakReference<Context>(context);
	}

	public void showToast(String text) {
		if (mToast == null) {
			mToast = Toast.makeText(mContext.get(), text, Toast.LENGTH_SHORT);
		}else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		
		mToast.show();
	}
	
	public void showToast(int resId) {
		showToast(mContext.get().getResources().getString(resId));
	}
	
	public void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
		}
	}

}
