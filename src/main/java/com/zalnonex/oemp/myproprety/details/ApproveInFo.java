package com.zalnonex.oemp.myproprety.details;

/**
 * Request body answering a receive, borrow or return request; the same body as the manager's.
 */
public class ApproveInFo extends com.zalnonex.oemp.property.detail.detail.ApproveInFo {
}
