/*
 * Submits a sign-in to the server as a POST, mapping the seven positional arguments set through
 * params onto named form fields.
 */
package com.zalnonex.oemp.meeting.signin;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

import java.util.HashMap;

public class MeetingSignInModel extends BaseModel {
	@Override
	public BaseModel params(Object... args) {
		return super.params(args);
	}

	@Override
	public void execute(DataCallback dataCallback) {
		// Position decides the field: the presenter's signIn(type, id, code, …) puts id into
		// appointment and code into signIn.
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", args[0]);
		params.put("appointment", args[1]);
		params.put("signIn", args[2]);
		params.put("lon", args[3]);
		params.put("lat", args[4]);
		params.put("address", args[5]);
		params.put("comment", args[6]);
		NetClient.getNetClient().post(URLs.MEETING_SIGN_IN, params, dataCallback);
	}
}
