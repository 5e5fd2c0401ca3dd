/*
 * attachView and detachView bracket a screen's life. view is the only state, and isViewAttached
 * only tests it for null, so getView returns null after detachView.
 */
package com.zalnonex.oemp.base;

/**
 * Holds the view of one screen between attachView and detachView. Callbacks that arrive after the
 * screen is gone must check isViewAttached() before calling getView().
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
