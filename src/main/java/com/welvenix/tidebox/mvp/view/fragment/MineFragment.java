/*
 * Shows the user's profile page: login state, the stored login name and four counters fetched from
 * the server, plus entry points to the order, warehouse, address, help and customer-service
 * screens. Each time the fragment becomes visible, through onResume or onHiddenChanged, it
 * restyles the status bar and refreshes the login widgets from AppConfigManager's token. Only when
 * a token exists does it also ask HttpsPresenter for the count endpoint; the reply comes back
 * through showResult, which fills the counters. Clicks on the bound rows all reach onClick, which
 * routes by view id. The host must be MainActivity, because both refresh paths cast getActivity()
 * to it.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.BaseFragment;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.dialog.MyAlertDialog;
import com.welvenix.tidebox.manager.ActivityStackManager;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.AddressManageActivity;
import com.welvenix.tidebox.mvp.view.activity.CommonProblemActivity;
import com.welvenix.tidebox.mvp.view.activity.ContactCustomerServiceActivity;
import com.welvenix.tidebox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;

import java.util.HashMap;

/**
 * Implements IBaseView so that HttpsPresenter, built with this fragment as its view, can deliver
 * replies to showResult.
 */
public class MineFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mLoginStatus)
    TextView mLoginStatus;
    @BindView(R.id.mNumProduct)
    TextView mNumProduct;
    @BindView(R.id.mNumTideBox)
    TextView mNumTideBox;
    @BindView(R.id.mNumTideCoin)
    TextView mNumTideCoin;
    @BindView(R.id.mNumFragment)
    TextView mNumFragment;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;
    @BindView(R.id.btnExitLogin)
    TextView btnExitLogin;

    /**
     * The arguments are an empty Bundle, and this class reads none of them, so every instance
     * starts the same.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * Runs when a hide/show transaction toggles this fragment, a case in which onResume is not
     * called. The body mirrors onResume so the page is refreshed on either path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            isTransparentStatusAndTextColor(true);
            checkLoginStatus();

            HashMap<String, String> params = new HashMap<>();
            // The count request needs a session, so with an empty token no request is sent and the
            // counters keep their last text. The params map stays empty because the endpoint is
            // called here without arguments.
            if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
                presenter.request(params, "app/index/get/count", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check stops a hidden tab from restyling the status bar or requesting counts
        // behind the tab that is actually visible.
        if (!isHidden()) {
            isTransparentStatusAndTextColor(true);
            checkLoginStatus();

            HashMap<String, String> params = new HashMap<>();
            if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                HttpsPresenter presenter = new HttpsPresenter(this, (MainActivity) getActivity());
                presenter.request(params, "app/index/get/count", false);
            }
        }
    }

    /**
     * 检查登录状态
     */
    private void checkLoginStatus() {
        // An empty token is treated as logged out: the exit button and name are hidden and the
        // status reads not logged in. Otherwise the name is filled from the stored login name.
        if (Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
            btnExitLogin.setVisibility(View.GONE);
            mName.setVisibility(View.GONE);
            mLoginStatus.setText("未登录");
        } else {
            btnExitLogin.setVisibility(View.VISIBLE);
            mName.setVisibility(View.VISIBLE);
            mLoginStatus.setText("已登录");
            mName.setText(AppConfigManager.getInitedAppConfig().getLoginName());
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Every id listed here is also wired in the binding class, whose listeners call this method
     * with the clicked view.
     */
    @OnClick({R.id.mLayoutTideBox, R.id.mLayoutTideCoin, R.id.mLayoutFragment, R.id.mLayoutWaitDeliverGoods,
            R.id.mLayoutInfo, R.id.btnAllOrder, R.id.mLayoutWaitReceivingGoods, R.id.btnExitLogin, R.id.mLayoutAddress,
            R.id.mLayoutProduct, R.id.mLayoutCustomerService, R.id.mLayoutQuestion})
    public void onClick(View view) {
        // A click that Common.isFastClick reports as too quick is dropped before any screen opens.
        if (Common.isFastClick())
            return;

        // A new Bundle is made for each click; only the branches that pass an index put anything
        // in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btnAllOrder:
                Common.openActivity(getActivity(), MyOrderListActivity.class);
                break;

            case R.id.mLayoutWaitDeliverGoods:
                // index 1 and 2 are the list's 待发货 and 待收货 pager positions; btnAllOrder passes
                // no bundle and so gets the list's default.
                bundle.putInt("index", 1);
                Common.openActivity(getActivity(), MyOrderListActivity.class, bundle);
                break;
            case R.id.mLayoutWaitReceivingGoods:
                bundle.putInt("index", 2);
                Common.openActivity(getActivity(), MyOrderListActivity.class, bundle);
                break;

            case R.id.mLayoutAddress: // 地址管理
                Common.openActivity(getActivity(), AddressManageActivity.class);
                break;

            // The product and coin rows share one case and open the warehouse at index 0, while
            // the box row uses 2 and the fragment row uses 1.
            case R.id.mLayoutProduct:
            case R.id.mLayoutTideCoin:
                bundle.putInt("index", 0);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            case R.id.mLayoutTideBox: // 浪盒
                bundle.putInt("index", 2);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;
            case R.id.mLayoutFragment: // 碎片
                bundle.putInt("index", 1);
                Common.openActivity(getActivity(), MyWarehouseActivity.class, bundle);
                break;

            case R.id.mLayoutCustomerService:
                Common.openActivity(getActivity(), ContactCustomerServiceActivity.class);
                break;
            case R.id.mLayoutQuestion:
                Common.openActivity(getActivity(), CommonProblemActivity.class);
                break;

            case R.id.mLayoutInfo:
                // The profile row acts only when logged out, by opening the login screen; a tap
                // while logged in does nothing.
                if (Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                    Common.openActivity(getActivity(), LoginOrRegisterActivity.class);
                }
                break;

            case R.id.btnExitLogin:
                // Logging out asks for confirmation first; the cancel listener does nothing of its
                // own.
                MyAlertDialog _dialog = new MyAlertDialog(getActivity());
                _dialog.builder().setTitle("提示").setMsg("你确定要退出登录吗").setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Clearing the stored session data is wrapped so that any exception is
                        // printed and the navigation below still runs.
                        try {
                            AppConfigManager.getInitedAppConfig().setDataInvalid();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The login screen is started with a right-in/left-out slide before
                        // ActivityStackManager finishes the activities it tracks.
                        Common.openActivity(getActivity(), LoginOrRegisterActivity.class, null, R.anim.push_right_in, R.anim.push_left_out);
                        ActivityStackManager.getManager().finishAllActivity();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                    }
                }).show();
                break;
        }
    }

    @Override
    public void showResult(String errCode, String result, String url) {
        // Only success code "0" for the count endpoint updates the view; on success the body
        // arrives in result as JSON.
        if (errCode.equals("0") && url.equals("app/index/get/count")) {
            // An empty body leaves the counters untouched. Each counter is set only when its key
            // is present, so a missing key keeps the previous value. For example, a body holding
            // only boxCount 3 sets the box counter to 3 and leaves the rest alone. fbCount feeds
            // the coin counter and goodsCount the product counter.
            if (!Common.empty(result)) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.containsKey("boxCount"))
                    mNumTideBox.setText(jsonObject.getString("boxCount"));
                if (jsonObject.containsKey("fbCount"))
                    mNumTideCoin.setText(jsonObject.getString("fbCount"));
                if (jsonObject.containsKey("fragmentCount"))
                    mNumFragment.setText(jsonObject.getString("fragmentCount"));
                if (jsonObject.containsKey("goodsCount"))
                    mNumProduct.setText(jsonObject.getString("goodsCount"));
            }
        }
    }
}
