/*
 * Drives the meeting sign-in screen. One timer polls the location every five seconds, shows it,
 * and asks the server whether sign-in is allowed there; another timer ticks a clock each second;
 * signIn submits the attendance. Timer tasks cancel themselves once the view detaches. locTimer
 * doubles as the refresh flag: stopGetLoc nulls it, and check replies that arrive afterwards are
 * discarded.
 */
package com.zalnonex.oemp.meeting.signin;

import com.amap.api.location.AMapLocation;
import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.base.OnLocationListener;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingSignInPresenter extends BasePresenter<MeetingSignInView> {

	/**
	 * Non-null only while automatic location refresh is running; getTimerStatus and checkCanSignIn
	 * read it as that flag.
	 */
	private Timer locTimer;

	/**
	 * Drives the once-per-second clock; kept so a restart can cancel the previous ticker.
	 */
	private Timer sysTimer;

	public void getMeetingBaseInfo() {
		DataModel.request(MeetingSignInModel.class)
				.params("", "")
				.execute(new DataCallback() {
					@Override
					public void onSuccess(String result) {

					}

					@Override
					public void onFailure(int code, String msg) {

					}

					@Override
					public void onError(Exception e) {

					}

					@Override
					public void onFinish() {

					}
				});
	}


	/**
	 * 当前位置 每5秒自动刷新
	 */
	public void getCurLoactionAuto(final String id) {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Once the view is detached the task cancels itself.
				if (!isViewAttached()) {
					// This stops only this task; locTimer itself stays set until stopGetLoc clears
					// it.
					cancel();
					return;
				}
				
				BaseApplication.getInstance().getLocation(new OnLocationListener() {
					@Override
					public void onLocation(AMapLocation mapLocation) {
						String longitude = String.valueOf(mapLocation.getLongitude());
						String latitude = String.valueOf(mapLocation.getLatitude());
						String poiName = mapLocation.getAoiName();
						// When the area name is empty, the full street address is shown and stored
						// instead.
						if(poiName.equals("")){
							String address = mapLocation.getAddress();
							getView().showLoaction(address);
							getView().setLocationInfo(longitude,latitude,address);
							checkCanSignIn(id, longitude, latitude);
						} else {
							getView().showLoaction(poiName);
							getView().setLocationInfo(longitude, latitude, poiName);
							checkCanSignIn(id, longitude, latitude);
						}
					}
				});
			}
		};

		locTimer = new Timer();
		// The first run is immediate, then one run every 5000 ms.
		locTimer.schedule(task, 0, 5000);
	}

	/**
	 * 获取当前位置
	 */
	public void getCurLocation(final String id) {
		// A single lookup with no timer; it shows the area name as is, with no address fallback.
		BaseApplication.getInstance().getLocation(new OnLocationListener() {
			@Override
			public void onLocation(AMapLocation mapLocation) {
				String longitude = String.valueOf(mapLocation.getLongitude());
				String latitude = String.valueOf(mapLocation.getLatitude());
				checkCanSignIn(id, longitude, latitude);
				String poiName = mapLocation.getAoiName();
				getView().showLoaction(poiName);
				getView().setLocationInfo(longitude, latitude, poiName);
			}
		});
	}

	/**
	 * 停止位置的定时刷新
	 */
	public void stopGetLoc() {
		// Needs a prior getCurLoactionAuto call, since locTimer is null otherwise; nulling it also
		// makes in-flight check replies be ignored.
		locTimer.cancel();
		locTimer = null;
	}

	/**
	 * 定时刷新计时器是否在启动
	 */
	public boolean getTimerStatus() {
		return null != locTimer;
	}
	
	private void checkCanSignIn(String id, String longitude, String latitude) {
		DataModel.request(MeetingSignInCheckLocModel.class)
				.params(id, longitude, latitude)
				.execute(new DataCallback() {
					@Override
					public void onSuccess(String result) {
						Logger.d(result);
						// A reply that arrives after stopGetLoc is logged but not shown.
						if(locTimer == null) return;
						
						MeetingSignInBean data = GsonUtils.GsonToBean(result, MeetingSignInBean.class);
						// Sign-in is offered only when the server reports both the time window and
						// the location range as satisfied.
						if (data.getData().isTime() && data.getData().isScope()) {
							getView().showCanSign(data);
						} else {
							getView().showCantSign(data);
						}
					}

					@Override
					public void onFailure(int code, String msg) {
						// Failures pass a null bean, so showCantSign must cope without server
						// data.
						getView().showCantSign(null);
					}

					@Override
					public void onError(Exception e) {
						getView().showCantSign(null);
					}

					@Override
					public void onFinish() {

					}
				});
	}
	
	/**
	 * 更新系统时间
	 */
	public void getSysTimeAuto() {
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (!isViewAttached()) {
					cancel();
					return;
				}
				
				// Zero-pads each part, so 9:05:03 is shown as "09:05:03".
				String curTime = String.format(Locale.CHINA,"%02d:%02d:%02d",
						Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
						Calendar.getInstance().get(Calendar.MINUTE),
						Calendar.getInstance().get(Calendar.SECOND));
				getView().showCurTime(curTime);
			}
		};
		
		// Cancelling first keeps a repeated call from leaving two clocks running.
		if (sysTimer != null) {
			sysTimer.cancel();
		}
		sysTimer = new Timer();
		sysTimer.schedule(task, 0, 1000);
	}
	
	public void signIn(String type, String id, String code, double lon, double lat,
					   String address, String comment) {
		DataModel.request(MeetingSignInModel.class)
				.params(type, id, code, lon, lat, address, comment)
				.execute(new DataCallback() {
					@Override
					public void onSuccess(String result) {
						Logger.d(result);
						// Success is detected by that text appearing anywhere in the raw response
						// body.
						if(result.contains("签到成功")){
							getView().onSignInSuccess();
						}
					}
					
					@Override
					public void onFailure(int code, String msg) {
						// Only status 406 reaches the view: numeric-code sign-ins get a bare
						// failure, and the others get the server message.
						if(code == 406){
							if(type.equals("code")) {
								getView().onNumSignFailed();
							} else {
								getView().onQRSignFailed(msg);
							}
						}
					}
					
					@Override
					public void onError(Exception e) {
						
					}
					
					@Override
					public void onFinish() {
				
					}
				});
	}
}
