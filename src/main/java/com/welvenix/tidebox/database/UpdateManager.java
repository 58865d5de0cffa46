/*
 * Copies the user fields from login, register and user-info replies into the shared AppConfigPB
 * preferences. newUpdateManager returns one lazily created instance and refreshes the cached
 * appConfig on each call.
 */
package com.welvenix.tidebox.database;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.mvp.model.UserInfoModel;
import com.welvenix.tidebox.utils.Common;

/**
 * 网络请求返回后更新本地存储的用户数据
 */
public class UpdateManager {

	private static UpdateManager curUpdateManager;
	private static AppConfigPB appConfig;

	public static UpdateManager newUpdateManager() {
		if (curUpdateManager == null) {
			curUpdateManager = new UpdateManager();
		}
		appConfig = AppConfigManager.getInitedAppConfig();
		return curUpdateManager;
	}

	/**
	 * 网络请求之后需更新本地存储的数据
	 */
	public void updateLocalDataBefore(String data, String url) {
		// The url must equal the relative Constant path exactly, so a full URL leaves storage
		// untouched, and a null url throws.
		if(url.equals(Constant.REGISTER) || url.equals(Constant.LOGIN_VERIFYCODE) || url.equals(Constant.LOGIN_PASSWORD) || url.equals(Constant.GET_USERINFO)){
			if(Common.empty(data)){
				return;
			}
			UserInfoModel userInfoModel = JSON.parseObject(data,UserInfoModel.class);
			try {
				// Writes run in order, so an exception part-way leaves the earlier keys updated
				// and the later ones holding their old values.
				AppConfigManager.getInitedAppConfig().updatePrefer("id", userInfoModel.getId());//主键ID
				// A reply with no token keeps the stored login token instead of erasing it.
				if(!Common.empty(userInfoModel.getToken())){
					AppConfigManager.getInitedAppConfig().updatePrefer("token", userInfoModel.getToken());//token
				}
				AppConfigManager.getInitedAppConfig().updatePrefer("phone", userInfoModel.getPhone());//手机号
				AppConfigManager.getInitedAppConfig().updatePrefer("createDate", userInfoModel.getCreateDate());//创建时间
				AppConfigManager.getInitedAppConfig().updatePrefer("username", userInfoModel.getUserName());//真实姓名
				AppConfigManager.getInitedAppConfig().updatePrefer("loginName", userInfoModel.getLoginName());//用户名
				AppConfigManager.getInitedAppConfig().updatePrefer("status", userInfoModel.getStatus());//状态
				AppConfigManager.getInitedAppConfig().updatePrefer("updateDate", userInfoModel.getUpdateDate());//修改时间
				AppConfigManager.getInitedAppConfig().updatePrefer("userAddressVo", userInfoModel.getUserAddressVo());//默认地址vo
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 网络请求之后需更新本地存储的数据
	 */
	public void updateLocalDataAfter(JSONObject json, Context context) {

	}
}
