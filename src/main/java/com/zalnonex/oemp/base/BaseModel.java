/*
 * Request object: params stores the argument array for execute and returns this, so the calls can
 * be chained.
 */
package com.zalnonex.oemp.base;

public abstract class BaseModel {
    protected Object[] args;

    public abstract void execute(DataCallback callback);

    public BaseModel params(Object... objects) {
        args = objects;
        return this;
    }
}
