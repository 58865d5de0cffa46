package com.welvenix.tidebox.mvp.presenter;

/**
 * Holds the view and the host activity for the life of one presenter; either may be null.
 */
public class BasePresenter<V, T> {

    private V mView;
    private T mActivity;

    public BasePresenter(V view, T activity) {
        this.mView = view;
        this.mActivity = activity;
    }

    protected V getView() {
        return mView;
    }

    protected T getActivity() {
        return mActivity;
    }
}
