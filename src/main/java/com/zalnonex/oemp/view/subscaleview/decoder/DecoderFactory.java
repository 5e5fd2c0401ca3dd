/*
 * Contract for building a decoder of type T; make may fail with any of the reflection exceptions
 * it declares.
 */
package com.zalnonex.oemp.view.subscaleview.decoder;

import android.support.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

public interface DecoderFactory<T> {
    /**
     * 创建图像解码器
     */
    @NonNull
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
