package com.zalnonex.oemp.carmanage.search.collection;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to a removed favourite address; only its code is read.
 */
public class DeleteACollectionBean extends BaseBean {
}
