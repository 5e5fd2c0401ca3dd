package com.zalnonex.oemp.im;

/**
 * Request body of CreateGroupDataModel. Nothing calls that model, so only the type is used.
 */
public class CreateGroupInfo {
}
