/*
 * Main host screen that swaps four bottom-tab fragments into R.id.maincontent through
 * FragmentManagerOperator. Each tab layout's selected flag records which tab is current, and
 * setFragmentTab uses that flag to skip a switch to the tab already shown. After setup it sends
 * two requests, one for an announcement article and one for a version check. showResult turns
 * these into an advertisement dialog or an update download, which is either optional or forced.
 * The screen also reacts to new intents by switching tab or showing a notice, prompts on every
 * resume while notifications are off, needs two back presses within 2 seconds to exit, and hosts a
 * full-screen video overlay that ends by showing an animation and a panel.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.BaseActivity;
import com.welvenix.tidebox.dialog.HomepageAdvertiseDialog;
import com.welvenix.tidebox.dialog.MyAlertDialog;
import com.welvenix.tidebox.manager.ActivityStackManager;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.fragment.FragmentManagerOperator;
import com.welvenix.tidebox.mvp.view.fragment.HomepageFragment;
import com.welvenix.tidebox.mvp.view.fragment.MineFragment;
import com.welvenix.tidebox.mvp.view.fragment.ShoppingMallFragment;
import com.welvenix.tidebox.mvp.view.fragment.TransactionFragment;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.SPUtil;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.FullVideoView;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * System setting name that the observer re-reads on every change. A missing value is read as
     * 0.
     */
    private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";

    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_shopping_mall)
    LinearLayout llShoppingMall;
    @BindView(R.id.ll_equipment)
    LinearLayout llEquipment;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.mVideoView)
    FullVideoView mVideoView;
    @BindView(R.id.mGifview)
    SimpleDraweeView mGifview;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mLayout_TideBox)
    LinearLayout mLayout_TideBox;
    @BindView(R.id.mLayout_VideoView)
    RelativeLayout mLayout_VideoView;

    private HomepageFragment mHomepageFragment;
    private FragmentManagerOperator mFragmentManagerOperator;
    private ShoppingMallFragment mShoppingMallFragment;
    private TransactionFragment mTransactionFragment;
    private MineFragment mMineFragment;
    private ImmersionBar mImmersionBar;
    /**
     * Time of the last "press again to exit" toast. Starting at 0 means the first back press
     * always counts as more than 2000 ms after it.
     */
    private long mExitTime = 0;

    /**
     * Tab index taken from the latest intent. It is read again when the delayed tab switch runs.
     */
    private int index = 0;

    /**
     * The Handler built here binds to the thread that constructs the activity, so onChange runs
     * there. The observer relies on mImmersionBar already being set by init.
     */
    private ContentObserver mNavigationStatusObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
                    NAVIGATIONBAR_IS_MIN, 0);
            if (navigationBarIsMin == 1) {
                //导航键隐藏了
                mImmersionBar.transparentNavigationBar().init();
            } else {
                //导航键显示了
                mImmersionBar.navigationBarColor(android.R.color.black)
                        .fullScreen(false).init();
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        SPUtil.putString("to_login", "");
        // Kept in a field because the navigation-bar observer reconfigures it later and onDestroy
        // releases it.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
        // The observer is registered only on EMUI 3.1 and above. On other systems the bar settings
        // from the call above stay fixed.
        if (OSUtils.isEMUI3_1()) {
            //华为emui3.1 以上 如果导航键隐藏 则不显示伪状态栏
            //这里是监听切换伪状态栏
            getContentResolver().registerContentObserver(Settings.System.getUriFor
                    (NAVIGATIONBAR_IS_MIN), true, mNavigationStatusObserver);
        }
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.maincontent);
        mHomepageFragment = HomepageFragment.newInstance();
        // Home is added directly and llHome is marked selected, so setFragmentTab(0, ...) does
        // nothing until another tab has been chosen.
        mFragmentManagerOperator.add(mHomepageFragment);
        llHome.setSelected(true);
        // Returning true consumes every touch on the overlay, which keeps taps from reaching the
        // views beneath it while it is visible.
        mLayout_VideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initBundleData() {
        // Two separate presenters send the requests. Both responses come back through showResult
        // and are told apart by the path string.
        HttpsPresenter presenter = new HttpsPresenter(MainActivity.this, this);
        Map<String, String> map = new HashMap<>();
        presenter.request(map, "app/login/get/article", false);
        HttpsPresenter presenter2 = new HttpsPresenter(MainActivity.this, this);
        Map<String, String> map2 = new HashMap<>();
        map2.put("appType", "android");
        presenter2.request(map2, "app/login/get/check/version", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes processExtraData read the new extras instead of those
        // that first launched the activity.
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        // A missing index gives 0 (home). Values of 4 or more skip the tab switch entirely.
        index = getIntent().getIntExtra("index", 0);
        int page = 0;
        if (!Common.empty(getIntent().getIntExtra("page", 0))) {
            page = getIntent().getIntExtra("page", 0);
        }
        final int finalPage = page;
        if (index < 4) {
            // Defers the switch by 100 ms. The runnable reads the index field when it runs, so a
            // later processExtraData within that window changes which tab is shown.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setFragmentTab(index, finalPage);
                }
            }, 100);
        }
        // A non-empty "name" extra shows a notice that cannot be dismissed by touching outside it.
        // Its only button just shows a toast.
        if (!Common.empty(getIntent().getStringExtra("name"))) {//弹窗提示
            new MyAlertDialog(MainActivity.this).builder()
                    .setTitle("温馨提示")
                    .setMsg(getIntent().getStringExtra("name"))
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("我已知晓", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showShort("知晓并安排人员处理");
                        }
                    })
                    .show();
        }
    }


    @OnClick({R.id.ll_home, R.id.ll_shopping_mall, R.id.ll_mine, R.id.ll_equipment, R.id.mLayout_Look, R.id.btnOpenAgain})
    public void onViewClicked(View view) {
        // Bottom tabs map to indices 0-3: home, shopping mall, equipment (TransactionFragment) and
        // mine.
        switch (view.getId()) {
            case R.id.ll_home:
                setFragmentTab(0, 0);
                break;
            case R.id.ll_shopping_mall:
                setFragmentTab(1, 0);
                break;
            case R.id.ll_equipment:
                setFragmentTab(2, 0);
                break;
            case R.id.ll_mine:
                setFragmentTab(3, 0);
                break;
            case R.id.mLayout_Look:
                Bundle bundle = new Bundle();
                // Opens the product detail screen with an empty goodsId.
                bundle.putString("goodsId", "");
                Common.openActivity(this, ProductDetailsActivity.class, bundle);
                break;
            case R.id.btnOpenAgain:
                // Hides the panel that playVideo reveals when the video finishes.
                mLayout_TideBox.setVisibility(View.GONE);
                ToastUtil.showShort("再开一个");
                break;
        }
    }

    //页面返回时刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 refreshes the shopping mall tab, and only if
        // that fragment has been created.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (mShoppingMallFragment != null) {
                mShoppingMallFragment.onRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        //检测两次点击返回的小时差
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            if (mLayout_VideoView.getVisibility() == View.VISIBLE) {
                mLayout_VideoView.setVisibility(View.GONE);
                mLayout_TideBox.setVisibility(View.GONE);
                mGifview.setVisibility(View.GONE);
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                }
            } else {
                //提示
                ToastUtil.showShort(R.string.tip_extiapp);
                mExitTime = System.currentTimeMillis();
            }
        } else {
            //退出
            ActivityStackManager.getManager().exitApp(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion bar set up in init.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void showResult(String status, String result, String httpUrl) {
        // Only status "0" is acted on. Other statuses show nothing for either request.
        switch (status) {
            case "0":
                if (httpUrl.equals("app/login/get/article")) {
                    if (!Common.empty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.containsKey("content")) {
                            // The content string is handed to the dialog as-is. Its touch callback
                            // does nothing.
                            HomepageAdvertiseDialog dlg = new HomepageAdvertiseDialog(this, jsonObject.getString("content"));
                            dlg.setOnTouchDialogClick(new HomepageAdvertiseDialog.OnTouchDialogClick() {
                                @Override
                                public void onTouchDialogClick(View view) {
                                }
                            });
                            dlg.show();

                        }
                    }
                } else if (httpUrl.equals("app/login/get/check/version")) {
                    if (!Common.empty(result)) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        int mVersionCode;
                        int updateStatus = 0;
                        String modifyContent = "";
                        String mUpdateUrl = "";
                        String versionName = "";
                        String apkSize = "";
                        String apkMd5 = "";

                        // A missing versionCode defaults to 1. A missing updateStatus stays 0,
                        // which starts no download further down.
                        if (jsonObject.containsKey("versionCode")) {
                            mVersionCode = jsonObject.getIntValue("versionCode");
                        } else {
                            mVersionCode = 1;
                        }

                        if (jsonObject.containsKey("updateStatus")) {
                            updateStatus = jsonObject.getIntValue("updateStatus");
                        }

                        if (jsonObject.containsKey("modifyContent")) {
                            modifyContent = jsonObject.getString("modifyContent");
                        }

                        if (jsonObject.containsKey("downloadUrl")) {
                            mUpdateUrl = jsonObject.getString("downloadUrl");
                        }

                        if (jsonObject.containsKey("versionName")) {
                            versionName = jsonObject.getString("versionName");
                        }

                        if (jsonObject.containsKey("apkSize")) {
                            apkSize = jsonObject.getString("apkSize");
                        }

                        if (jsonObject.containsKey("apkMd5")) {
                            apkMd5 = jsonObject.getString("apkMd5");
                        }

                        // The same download manager instance is configured and started in both
                        // update branches below.
                        DownloadManager manager = DownloadManager.getInstance(this);

                        // Example: if the server sends versionCode 12 and the manager reports 11,
                        // updateStatus 1 starts an optional update and 2 a forced one. Any other
                        // status, or a server code at or below the reported one, does nothing.
                        if (mVersionCode > manager.getApkVersionCode()) {
                            if (updateStatus != 0 ) {
                                if (updateStatus == 1) { // 弹窗
                                    // This configuration and the forced one below differ only in
                                    // setForcedUpgrade.
                                    UpdateConfiguration configuration = new UpdateConfiguration()
                                            //输出错误日志
                                            .setEnableLog(true)
                                            //下载完成后跳转到安装页面
                                            .setJumpInstallPage(true)
                                            //对话框按钮的点击事件颜色
                                            .setDialogButtonTextColor(Color.WHITE)
                                            //显示通知栏
                                            .setShowNotification(true)
                                            //提示toast
                                            .setShowBgdToast(false)
                                            //是否强制更新
                                            .setForcedUpgrade(false);
                                    manager.setApkName("tidebox.apk")
                                            .setApkUrl(mUpdateUrl)
                                            .setConfiguration(configuration)
                                            .setSmallIcon(R.mipmap.ic_logo)
                                            .setApkVersionName(versionName)
                                            .setApkVersionCode(mVersionCode)
                                            .setApkDescription(modifyContent)
                                            .setApkSize(apkSize)
                                            .setApkMD5(apkMd5)
                                            .download();
                                } else if (updateStatus == 2) { //强制更新
                                    UpdateConfiguration configuration = new UpdateConfiguration()
                                            //输出错误日志
                                            .setEnableLog(true)
                                            //下载完成后跳转到安装页面
                                            .setJumpInstallPage(true)
                                            //对话框按钮的点击事件颜色
                                            .setDialogButtonTextColor(Color.WHITE)
                                            //显示通知栏
                                            .setShowNotification(true)
                                            //提示toast
                                            .setShowBgdToast(false)
                                            //是否强制更新
                                            .setForcedUpgrade(true);
                                    manager.setApkName("tidebox.apk")
                                            .setApkUrl(mUpdateUrl)
                                            .setConfiguration(configuration)
                                            .setSmallIcon(R.mipmap.ic_logo)
                                            .setApkVersionName(versionName)
                                            .setApkDescription(modifyContent)
                                            .setApkVersionCode(mVersionCode)
                                            .setApkSize(apkSize)
                                            .setApkMD5(apkMd5)
                                            .download();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Switches the content area to the given tab, creating its fragment on first use. The
     * selected-flag check makes a repeat request for the current tab a no-op, and afterwards
     * exactly one of the four tab layouts is selected. Indices outside 0-3 change nothing.
     */
    public void setFragmentTab(int index, final int page) {
        switch (index) {
            case 0:
                if (mHomepageFragment == null) {
                    mHomepageFragment = HomepageFragment.newInstance();
                }
                if (!llHome.isSelected()) {
                    mFragmentManagerOperator.changeFragment(mHomepageFragment);
                    llHome.setSelected(true);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(false);
                    llMine.setSelected(false);
                }
                break;
            case 1:
                if (mShoppingMallFragment == null) {
                    mShoppingMallFragment = ShoppingMallFragment.newInstance();
                }
                if (!llShoppingMall.isSelected()) {
                    mFragmentManagerOperator.changeFragment(mShoppingMallFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(true);
                    llEquipment.setSelected(false);
                    llMine.setSelected(false);
                }
                break;
            case 2:
                if (mTransactionFragment == null) {
                    mTransactionFragment = TransactionFragment.newInstance();
                }
                if (!llEquipment.isSelected()) {
                    mFragmentManagerOperator.changeFragment(mTransactionFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(true);
                    llMine.setSelected(false);
                }
                break;
            case 3:
                if (mMineFragment == null) {
                    mMineFragment = MineFragment.newInstance();
                }
                if (!llMine.isSelected()) {
                    mFragmentManagerOperator.changeFragment(mMineFragment);
                    llHome.setSelected(false);
                    llShoppingMall.setSelected(false);
                    llEquipment.setSelected(false);
                    llMine.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so while notifications stay off the prompt reappears each time the
        // screen returns to the front, including after coming back from the settings page.
        checkNotification();
    }

    private void checkNotification() {
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isEnabled) {
            new MyAlertDialog(this).builder()
                    .setTitle("温馨提示")
                    .setMsg("您还未开启通知，为避免错过重要信息,立即前往开启?")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goSetting();
                        }
                    })
                    .show();

        }
    }

    private void goSetting() {
        Intent intent = new Intent();
        // Chooses the settings screen by API level. Level 26 and above uses the package extra of
        // the app notification settings page, levels 21-25 pass app_package and app_uid, and older
        // versions open the app details page.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
        }
        // A new-task flag lets the settings page open as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Shows the full-screen overlay and plays the bundled raw video. The animated image is loaded
     * up front but kept hidden. When playback completes, the video is stopped and hidden, the
     * animation is shown, and the TideBox panel is revealed. Tapping btnOpenAgain later hides that
     * panel, and a back press hides the whole overlay.
     */
    public void playVideo() {
        Uri gifuri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(R.drawable.finalgif))
                .build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(gifuri)
                .setAutoPlayAnimations(true)
                .build();
        mGifview.setController(controller);
        mGifview.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mLayout_VideoView.setVisibility(View.VISIBLE);
        // An android.resource URI of the package name plus the raw resource id lets the video view
        // play a file packaged in the app.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.finalvideo;
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                }
                mGifview.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                // Reveals the panel only if it is currently hidden, so repeated completions leave
                // it shown.
                if (mLayout_TideBox.getVisibility() == View.GONE) {
                    mLayout_TideBox.setVisibility(View.VISIBLE);
                }
            }
        });
        mVideoView.start();
    }
}
