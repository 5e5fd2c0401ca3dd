/*
 * Screen callbacks the sign-in presenter drives with clock, location, eligibility and sign-in
 * results.
 */
package com.zalnonex.oemp.meeting.signin;

import com.zalnonex.oemp.base.BaseView;

public interface MeetingSignInView extends BaseView {
	void showBaseInfo(MeetingSignInBean baseInfo);
	
	void showCurTime(String curTime);
	
	void showLoaction(String locInfo);
	
	void setLocationInfo(String longitude,String latitude,String address);
	
	/**
	 * Receives the server's eligibility reply; showCantSign may also receive null after a request
	 * failure.
	 */
	void showCanSign(MeetingSignInBean baseInfo);
	
	void showCantSign(MeetingSignInBean baseInfo);
	
	void onSignInSuccess();
	
	void onNumSignFailed();
	
	void onQRSignFailed(String msg);
}
