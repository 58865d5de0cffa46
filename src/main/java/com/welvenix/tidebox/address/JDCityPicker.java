/*
 * A pop-up region picker with three levels. It loads the top-level regions as soon as it is built.
 * Each tap on a province or a city asks for the next level using that item's id, then shows the
 * list for that level. Network results come back through showResult, which refills the province,
 * city or district list named by the request tag and tells its adapter. The tabs at the top show
 * what has been picked, and tapping the province or city tab clears that level and every level
 * below it. Confirm hands the three names and their codes to the onCitySelect callback once all
 * three are set.
 */
package com.welvenix.tidebox.address;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.AddAddressActivity;
import com.welvenix.tidebox.mvp.view.activity.EditAddressActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JDCityPicker extends PopupWindow implements IBaseView {

    /**
     * Gets the final choice. It is called only from the confirm button, after all three names pass
     * the emptiness checks.
     */
    onCitySelect citySelect;
    Context mContext;
//初始化弹窗
    View view;
    /**
     * Holds the three lists. It is hidden once a district is picked and shown again when the
     * province or city tab is tapped.
     */
    RelativeLayout mLlSelect;
    TextView mConfirm;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvArea;
    //初始化省市区数据列表
    List<CityInfoBean> provinceList = new ArrayList<>();
    List<CityInfoBean> cityList = new ArrayList<>();
    List<CityInfoBean> areaList = new ArrayList<>();
    //初始化省市区的列表控组件
    RecyclerView mRvProvince;
    RecyclerView mRvCity;
    RecyclerView mRvArea;
    //初始化他的适配器
    ProvinceAdapter mProvinceAdapter;
    CityAdapter mCityAdapter;
    AreaAdapter mAreaAdapter;
    //初始化省市区的选择值
    String province;
    String city;
    String area;
    //省市区的ID 初始化
    String provinceId;
    String cityId;
    String areaId;
    /**
     * A value of 1 means the host context is an AddAddressActivity, and any other value means an
     * EditAddressActivity. Each request casts mContext to the matching class, so this flag must
     * agree with the real context or the cast throws ClassCastException.
     */
    private int type = 1;

    /**
     * Builds the whole window and sends the first region request at once, so the caller only has
     * to show the popup afterwards.
     */
    public JDCityPicker(Context context, onCitySelect select, int flag) {
        super(context);
        mContext = context;
        citySelect = select;
        type = flag;
        init(context);
    }

    private void init(Context context) {
        //进行一系列的控件初始化
        view = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        mRvProvince = (RecyclerView) view.findViewById(R.id.rv_province);
        mRvCity = (RecyclerView) view.findViewById(R.id.rv_city);
        mRvArea = (RecyclerView) view.findViewById(R.id.rv_area);
        mTvProvince = (TextView) view.findViewById(R.id.tv_province);
        mTvCity = (TextView) view.findViewById(R.id.tv_city);
        mTvArea = (TextView) view.findViewById(R.id.tv_area);
        mLlSelect = (RelativeLayout) view.findViewById(R.id.ll_select);
        mConfirm = (TextView) view.findViewById(R.id.mConfirm);
        setContentView(view);
        //窗口的显示和隐藏
        setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        //给这个弹窗设置宽高等样式参数
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            // Lets the window reach past the screen edges instead of being clipped to them.
            setClippingEnabled(false);
            setOutsideTouchable(false);
        }
        setAnimationStyle(R.style.PopupWindow);
        //进行确定的按钮的点击事件处理
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对省份，城市和区比较进行一系列的空数据验证
                if (Common.empty(province)) {
                    ToastUtil.showShort("请选择省份");
                } else if (Common.empty(city)) {
                    ToastUtil.showShort("请选择城市");
                } else if (Common.empty(area)) {
                    ToastUtil.showShort("请选择区域");
                } else {
                    //都没有空值时回调选中的地址
                    citySelect.onSelect(province, city, area, provinceId, cityId, areaId);
                    dismiss();
                }
            }
        });
        //顶部导航栏的点击事件初始化
        mTvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对选择器进行初始化操作
                province = "";
                city = "";
                area = "";
                mTvCity.setVisibility(View.GONE);
                mTvProvince.setVisibility(View.GONE);
                mTvArea.setVisibility(View.GONE);
                mLlSelect.setVisibility(View.VISIBLE);
                mRvProvince.setVisibility(View.VISIBLE);
                mRvCity.setVisibility(View.GONE);
                mRvArea.setVisibility(View.GONE);
                cityList.clear();
            }
        });
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对选择器进行初始化操作
                city = "";
                area = "";
                mTvCity.setVisibility(View.GONE);
                mTvArea.setVisibility(View.GONE);
                mLlSelect.setVisibility(View.VISIBLE);
                areaList.clear();
                mRvProvince.setVisibility(View.GONE);
                mRvCity.setVisibility(View.VISIBLE);
                mRvArea.setVisibility(View.GONE);
            }
        });
        //初始化省份三级联动
        initProvince();
        //初始化请求省份接口的key值
        Map<String, String> map = new HashMap<>();
        // A pid of 0 asks for the top level. Deeper levels send the chosen item's id instead.
        map.put("pid", "0");
        //请求省份接口
        if (type == 1) {
            // The third argument is the tag that showResult uses to decide which list to refill.
            new HttpsPresenter(this, (AddAddressActivity) mContext).
                    request(map, "app/center/get/region/list", "provinceList", false);
        } else {
            new HttpsPresenter(this, (EditAddressActivity) mContext).
                    request(map, "app/center/get/region/list", "provinceList", false);
        }
    }
    //初始化省别
    private void initProvince() {
        mRvProvince.setVisibility(View.VISIBLE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.GONE);
        // The adapter keeps this same list object. So the clear and addAll in showResult, followed
        // by notifyDataSetChanged, redraw the rows without needing a new adapter.
        mProvinceAdapter = new ProvinceAdapter(provinceList, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProvince.setLayoutManager(linearLayoutManager);
        mRvProvince.setAdapter(mProvinceAdapter);
        //点击每个省份时候请求对应省份的接口，初始化下面每个城市列表

        mProvinceAdapter.setOnItemListener(new ProvinceAdapter.onItemClick() {
            @Override
            public void onClick(int position, String name) {
                // setSelection only stores the index. The notify call makes the rows rebind with
                // the highlight on the tapped row.
                mProvinceAdapter.setSelection(position);
                mProvinceAdapter.notifyDataSetChanged();
                province = name;
                provinceId = provinceList.get(position).getCode();
                mTvProvince.setVisibility(View.VISIBLE);
                mTvProvince.setText(name);
                // initCity runs before the request so that mCityAdapter exists when the cityList
                // result arrives. For example, tapping row 2 stores provinceList.get(2).getCode()
                // as provinceId and sends provinceList.get(2).getId() as pid.
                initCity();
                Map<String, String> map = new HashMap<>();
                map.put("pid", provinceList.get(position).getId());
                if (type == 1) {
                    new HttpsPresenter(JDCityPicker.this, (AddAddressActivity) mContext).
                            request(map, "app/center/get/region/list", "cityList", false);
                } else {
                    new HttpsPresenter(JDCityPicker.this, (EditAddressActivity) mContext).
                            request(map, "app/center/get/region/list", "cityList", false);
                }
            }
        });
        mProvinceAdapter.notifyDataSetChanged();
    }
    //选择市别
    private void initCity() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.VISIBLE);
        mRvArea.setVisibility(View.GONE);
        mCityAdapter = new CityAdapter(cityList, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCity.setLayoutManager(linearLayoutManager);
        mRvCity.setAdapter(mCityAdapter);
        //点击每个市别时候请求对应市别接口，初始化下面每个区域列表
        mCityAdapter.setOnItemListener(new CityAdapter.onItemClick() {
            @Override
            public void onClick(int position, String name) {
                mCityAdapter.setSelection(position);
                mCityAdapter.notifyDataSetChanged();
                city = name;
                cityId = cityList.get(position).getCode();
                mTvCity.setVisibility(View.VISIBLE);
                mTvCity.setText(city);
                //在点击每个市别时对对应的地区进行布置
                initArea();
                Map<String, String> map = new HashMap<>();
                map.put("pid", cityList.get(position).getId());

                if (type == 1) {
                    new HttpsPresenter(JDCityPicker.this, (AddAddressActivity) mContext).
                            request(map, "app/center/get/region/list", "districtList", false);
                } else {
                    new HttpsPresenter(JDCityPicker.this, (EditAddressActivity) mContext).
                            request(map, "app/center/get/region/list", "districtList", false);
                }
            }
        });
    }

    private void initArea() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.VISIBLE);
        mAreaAdapter = new AreaAdapter(areaList, mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvArea.setLayoutManager(linearLayoutManager);
        mRvArea.setAdapter(mAreaAdapter);
        //每个地级地名的初始化及确定
        mAreaAdapter.setOnItemListener(new AreaAdapter.onItemClick() {
            @Override
            public void onClick(int position, String name) {
                mAreaAdapter.setSelection(position);
                mAreaAdapter.notifyDataSetChanged();
                area = name;
                areaId = areaList.get(position).getCode();
                mTvArea.setVisibility(View.VISIBLE);
                mTvArea.setText(area);
                // Hiding the lists ends the picking. The tabs stay visible, and tapping the
                // province or city tab opens the container again.
                mLlSelect.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showResult(String code, String data, String tag) {
        //根据请求标识刷新对应的省、市、区列表
        if (code.equals("0")) {
            if (tag.equals("provinceList")) {
                provinceList.clear();
                if (!Common.empty(data)) {
                    // fastjson maps each element of the JSON array onto a CityInfoBean.
                    provinceList.addAll(JSON.parseArray(data, CityInfoBean.class));
                }
                mProvinceAdapter.notifyDataSetChanged();
            } else if (tag.equals("cityList")) {
                cityList.clear();
                if (!Common.empty(data)) {
                    cityList.addAll(JSON.parseArray(data, CityInfoBean.class));
                }
                mCityAdapter.notifyDataSetChanged();
            } else if (tag.equals("districtList")) {
                areaList.clear();
                if (!Common.empty(data)) {
                    areaList.addAll(JSON.parseArray(data, CityInfoBean.class));
                }
                mAreaAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the caller. It gets the three names first, then the matching codes, each in
     * province, city, area order.
     */
    public interface onCitySelect {
        //回调接口的设计
        void onSelect(String province, String city, String area, String province_id, String city_id, String area_id);
    }
}
