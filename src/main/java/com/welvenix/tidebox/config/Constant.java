/*
 * Holds app-wide constants: network timeouts, the default page size, okhttp cache settings, the
 * server base address, storage keys, a local file folder and the endpoint paths for login,
 * account, mall, trade and box requests. The paths are relative to BASE_URL and are matched by
 * exact string equality in UpdateManager.updateLocalDataBefore. Changing REGISTER,
 * LOGIN_VERIFYCODE, LOGIN_PASSWORD or GET_USERINFO therefore also changes which responses refresh
 * the stored user data. STORE_PATH is built during class initialization from
 * MyApplication.mContext, so that context must already be set or initialization fails with a
 * NullPointerException.
 */
package com.welvenix.tidebox.config;

import android.os.Environment;

import com.welvenix.tidebox.MyApplication;

/**
 * 项目中使用到的静态变量
 */

public class Constant {
    /**
     * Like the other final Strings here, this is a compile-time constant, so callers copy its
     * value in when they are compiled and must be recompiled after a change.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 网络请求超时时间
     */
    public static final long CONNECT_TIME_OUT = 15;
    /**
     * Write timeout; no unit is fixed here, so the code that reads these values decides whether
     * the number means seconds or something else.
     */
    public static final long WRITE_TIME_OUT = 20;
    /**
     * Read timeout, set equal to the write timeout at 20, against 15 for connecting.
     */
    public static final long READ_TIME_OUT = 20;
    /**
     * Unlike every other field here, this one is not final: it is a single mutable counter
     * starting at 0 and shared by the whole process, so a change made by one caller is seen by all
     * others.
     */
    public static int LIST_COUNT=0;
    /**
     * 默认分页 pagesize
     */
    public static final int PSIZE = 10;
    /**
     * okhttp 缓存目录
     */
    public static final String OKHTTP_CACHE_DIR = "okhttp_cache_dir";
    /**
     * okhttp 缓存大小
     */
    public static final long MAX_CACHE_SIZE_INBYTES = 50 * 1024 * 1024;
    /**
     * okhttp 服务器地址
     */
    public static final String BASE_URL = "https://api.example:7088/";
    /**
     * 数据索引
     */
    public static final String REMEMBER_PASSWORD = "remember_password";
    /**
     * Key names for stored data; reusing a string reads or overwrites the same entry, so they must
     * differ from each other and from keys like "id" and "token" written by UpdateManager.
     */
    public static final String TO_LOGIN = "to_login";
    public static final String DEVICE_TOKEN = "device_token";
    /**
     * Kept as a key separate from DEVICE_TOKEN, so both tokens can be stored side by side instead
     * of one replacing the other.
     */
    public static final String DEVICE_TOKEN_UMENGPUSH = "device_token_umengpush";
    /**
     * 保存文件目录
     */
    public static final String STORE_PATH = Environment.getExternalStorageDirectory() + "/Android/data/" + MyApplication.mContext.getPackageName() + "/" +"TideBox/";

    /**
     * 免密登陆
     */
    public static final String LOGIN_VERIFYCODE = "app/login/auth/code";
    /**
     * 密码登陆
     */
    public static final String LOGIN_PASSWORD = "app/login/auth/pwd";
    /**
     * 检查更新
     */
    public static final String CHECK_VERSION = "app/login/get/check/version";
    /**
     * 获取用户个人信息
     */
    public static final String GET_USERINFO = "app/login/get/user/info";
    /**
     * 注册
     */
    public static final String REGISTER = "app/login/register";
    /**
     * 获取验证码
     */
    public static final String SEND_VERIFYCODE = "app/login/send/code";
    /**
     * 修改密码
     */
    public static final String MODIFY_PASSWORD = "app/login/update/pwd";
    /**
     * 获取问题列表
     */
    public static final String COMMON_PROBLEM = "app/center/get/problem/list";
    /**
     * 获取客服信息
     */
    public static final String CUSTOMER_SERVICE = "app/center/get/customer/details";
    /**
     * 获取物流信息
     */
    public static final String GET_LOGISTICS = "app/center/get/order/kd";
    /**
     * 获取地址列表
     */
    public static final String MYADDRESS_LIST = "app/center/get/address/page";
    /**
     * 添加地址
     */
    public static final String ADDADDRESS = "app/center/add/address";
    /**
     * 编辑地址
     */
    public static final String EDIT_ADDRESS = "app/center/edit/address";
    /**
     * 删除地址
     */
    public static final String DELETE_ADDRESS = "app/center/delete/address";
    /**
     * 获取城市列表
     */
    public static final String GET_CITYLIST = "app/center/get/region/list";
    /**
     * 我的盲盒列表
     */
    public static final String MYTIDEBOX_LIST = "app/center/get/box/page";
    /**
     * 我的碎片列表
     */
    public static final String MYFRAGMENT_LIST = "app/center/get/fragment/page";
    /**
     * 碎片回收
     */
    public static final String TRANSACTION_FRAGMENT = "app/trans/save/fragment/trans";
    /**
     * 碎片出售
     */
    public static final String TRANSACTION_SELL_FRAGMENT = "app/trans/save/fragment/fb";
    /**
     * 碎片求购
     */
    public static final String TRANSACTION_BUY_FRAGMENT = "app/trans/save/fb/fragment";
    /**
     * 我的商品列表
     */
    public static final String MYPRODUCT_LIST = "app/center/get/goods/page";
    /**
     * 商品出售
     */
    public static final String TRANSACTION_SELL_PRODUCT = "app/trans/save/goods/fb";
    /**
     * 碎片交易列表
     */
    public static final String TRANSACTION_FRAGMENTLIST = "app/trans/get/fragment/page";
    /**
     * 获取商城商品种类
     */
    public static final String GET_KIND_ALL = "app/mall/get/type/list";
    /**
     * 获取一级种类
     */
    public static final String GET_KIND = "app/mall/get/one/type/list";
    /**
     * 获取商品列表
     */
    public static final String GET_PRODUCT_LIST = "app/mall/get/goods/page";
    /**
     * 获取商品详情
     */
    public static final String GET_PRODUCT_DETAILS = "app/mall/get/goods/details";
    /**
     * 获取不同价格
     */
    public static final String GET_PRICE = "app/mall/get/goods/attr/price";
    /**
     * 盲盒详情
     */
    public static final String BOX_PREVIEW = "app/index/get/box/detail";
    /**
     * 规则详情
     */
    public static final String LOOK_RULE = "app/index/get/rule/detail";
    /**
     * 生成商品订单
     */
    public static final String CREATE_ORDER_PRODUCT = "app/mall/save/goods/order";
    /**
     * 支付订单
     */
    public static final String PAY_ORDER = "app/pay/order/pay";
    /**
     * 创建订单
     */
    public static final String CREATE_ORDER = "app/index/save/box/order";
    /**
     * 我的订单列表
     */
    public static final String ORDER_LIST = "app/center/get/order/list";
    /**
     * 我的订单详情
     */
    public static final String ORDER_DETAILS = "app/center/get/order/details";
    /**
     * 获取热销商品
     */
    public static final String GET_HOT_PRODUCTLIST = "app/mall/get/hot/goods/list";
    /**
     * 获取首页广告
     */
    public static final String GET_HOMEPAGE_AD = "app/login/get/article";
    /**
     * 获取配置
     */
    public static final String GET_CONFIG = "app/login/get/config";
    /**
     * 获取首页碎片数量
     */
    public static final String GET_HOMEPAGE_NUM = "app/index/get/count";
    /**
     * 发现页轮播图
     */
    public static final String GETBANNER = "app/mall/get/banner/list";
    /**
     * 获取潮盒列表
     */
    public static final String GET_TADIBOX_LIST = "app/index/get/box/list";
    /**
     * 首页开启潮盒
     */
    public static final String OPEN_TIDEBOX_HOMEPAGE = "app/index/get/order/box";
    /**
     * 我的仓库开启潮盒
     */
    public static final String OPEN_TIDEBOX_MYWAREHOUSE = "app/center/get/user/box";




}
