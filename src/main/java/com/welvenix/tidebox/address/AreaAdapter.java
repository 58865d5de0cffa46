package com.welvenix.tidebox.address;

import android.content.Context;

import java.util.List;

/**
 * The district list of the city picker; it works as the city list does.
 */
public class AreaAdapter extends CityAdapter {

    public AreaAdapter(List<CityInfoBean> dataList, Context context) {
        super(dataList, context);
    }
}
