/*
 * Sends the find-search request as a GET, with the first params argument appended to the endpoint
 * as a path segment.
 */
package com.zalnonex.oemp.search;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class FindSearchDataModel extends BaseModel{

	@Override
	public BaseModel params(Object... args) {
		return super.params(args);
	}

	@Override
	public void execute(DataCallback dataCallback) {
		// For example, args[0] "abc" requests GET_FIND_SEARCH/abc, and the result goes to
		// dataCallback.
		NetClient.getNetClient().get(URLs.GET_FIND_SEARCH + '/' + args[0],null,dataCallback);
	}

}
