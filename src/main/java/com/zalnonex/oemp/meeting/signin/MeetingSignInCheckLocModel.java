/*
 * Asks the server whether a position allows sign-in, using a GET request and passing the reply to
 * the callback.
 */
package com.zalnonex.oemp.meeting.signin;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class MeetingSignInCheckLocModel extends BaseModel {

	@Override
	public BaseModel params(Object ...args) {
		return super.params(args);
	}

	@Override
	public void execute(DataCallback dataCallback) {
		// The path is the base URL plus args[0]/args[1]/args[2]; the presenter passes meeting id,
		// longitude and latitude, so fewer than three arguments throws.
		NetClient.getNetClient().get(URLs.MEETING_SIGN_LOCATION + args[0] + "/" + args[1] + "/" + args[2],
				null, dataCallback);
	}
}
