package com.zalnonex.oemp.carmanage.search.collection;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply to a saved favourite address; only its code is read.
 */
public class AddCollectionBean extends BaseBean {
}
