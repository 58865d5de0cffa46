package com.welvenix.tidebox.mvp.view.iface;

/**
 * code "0" = success with data as the result text, otherwise data is the error message.
 */
public interface IBaseView {

    void showResult(String code, String data, String tag);
}
