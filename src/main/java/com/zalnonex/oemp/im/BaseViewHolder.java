/*
 * Base RecyclerView holder whose subclasses bind an item of type T in update; setChecked is an
 * empty hook that subclasses may override.
 */
package com.zalnonex.oemp.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void update(T data);

    public void setChecked(boolean checked){

    }
}
