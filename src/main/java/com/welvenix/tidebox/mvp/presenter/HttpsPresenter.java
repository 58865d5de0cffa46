/*
 * Generic presenter that sends a named API call with a parameter map and reports the outcome to
 * the view's showResult, keyed by a tag. Each request goes through HttpRxObservable, bound to the
 * activity's PAUSE event. An optional loading dialog opens at the start and closes on success or
 * error, and dismissing it while the request is live cancels the request. A 401 error clears the
 * stored config once and moves to the login screen. A separate path uploads files as multipart
 * parts.
 */
package com.welvenix.tidebox.mvp.presenter;

import android.content.DialogInterface;
import android.os.Handler;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.http.Api.ApiUtils;
import com.welvenix.tidebox.http.call.FileUploadObserver;
import com.welvenix.tidebox.http.call.UploadFileRequestBody;
import com.welvenix.tidebox.http.exception.ApiException;
import com.welvenix.tidebox.http.observer.HttpRxObservable;
import com.welvenix.tidebox.http.observer.HttpRxObserver;
import com.welvenix.tidebox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.LogUtils;
import com.welvenix.tidebox.utils.SPUtil;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.RLoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * https请求通用的presenter
 * 用法：在需要操作的地方实例化然后用request方法调到原接口即可
 */

public class HttpsPresenter extends BasePresenter<IBaseView, RxAppCompatActivity> {

    /**
     * Set by each request method and read once per request, so a later request does not change the
     * dialog handling of one still in flight; the three-argument request keeps whatever the last
     * call set.
     */
    private boolean isShowDialog = true;
    /**
     * One dialog is shared by every request of this presenter. It exists only when an activity was
     * given, so with no activity, requests run without any dialog.
     */
    private RLoadingDialog mLoadingDialog;
    private RxAppCompatActivity mActivity;

    public HttpsPresenter(IBaseView mView, RxAppCompatActivity activity) {
        super(mView, activity);
        this.mActivity = activity;
        if (mActivity != null)
            mLoadingDialog = new RLoadingDialog(mActivity, true);
    }

    /**
     * 是否显示Dialog
     *
     * @param map          入参数据
     * @param type         请求类型
     * @param isShowDialog 是否需要显示dialog
     */
    public void request(Map<String, String> map, String type, boolean isShowDialog) {
        // The type is also used as the tag, so the view sees the API type name in showResult.
        this.isShowDialog = isShowDialog;
        execute(map, type, type);
    }

    /**
     * 是否显示Dialog
     *
     * @param map          入参数据
     * @param type         请求类型
     * @param tag          请求标识
     * @param isShowDialog 是否需要显示dialog
     */
    public void request(Map<String, String> map, String type, String tag, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        execute(map, type, tag);
    }

    public void request(Map<String, String> map, String type, String tag) {
        execute(map,type,tag);
    }

    public void request(Map<String, String> map, String type) {
        // This overload always shows the dialog and, like the flag-taking two-type version, tags
        // the result with the type.
        this.isShowDialog = true;
        execute(map, type, type);
    }

    /**
     * Builds a one-shot observer that captures the dialog flag, subscribes it to the posted
     * request, and then attaches a cancel-on-dismiss listener to the shared dialog for this
     * request.
     */
    public void execute(Map<String, String> map, final String type, final String tag) {
        final boolean isShowDialog = this.isShowDialog;
        final HttpRxObserver httpRxObserver = new HttpRxObserver(tag) {

            // The dialog is shown only if this request asked for it and the activity is not
            // finishing.
            @Override
            protected void onStart(Disposable d) {
                //显示Dialog
                if (isShowDialog && mLoadingDialog != null && !mActivity.isFinishing())
                    mLoadingDialog.show();
            }

            @Override
            protected void onError(ApiException e, String tag) {
                LogUtils.w("onError code:" + e.getCode() + " msg:" + e.getMsg());

                //关闭Dialog
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing())
                    mLoadingDialog.dismiss();
                // Only the first 401 acts while the to_login preference is set. It toasts the
                // message, sets the preference to "true", clears the config and redirects. Later
                // 401s return at once, with no toast and no view callback.
                if (e.getCode().equals("401")) {
                    String to_login = SPUtil.getString("to_login", "");
                    if (!Common.empty(to_login)) {
                        return;
                    }
                    if (!Common.empty(e.getMsg())) {
                        ToastUtil.showShort(e.getMsg());
                    }
                    SPUtil.putString("to_login", "true");
                    //这里应该清空app里面的一些配置，我们的配置全部放在AppConfig中，在退出后清空即可
                    try {
                        // A failure to clear the config is only printed, so the login redirect
                        // below still happens.
                        AppConfigManager.getInitedAppConfig().clearPref();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The no-argument Handler posts to the current thread's looper, which is the
                    // main thread because results are observed there. After 100 ms it opens the
                    // login screen and finishes this activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Common.openActivity(mActivity, LoginOrRegisterActivity.class);
                            mActivity.finish();
                        }
                    }, 100);
                } else {
                    // Non-401 errors go to the view with their code and message, and the toast is
                    // shown even when the view is gone.
                    if (getView() != null)
                        getView().showResult(e.getCode(), e.getMsg(), tag);
                    ToastUtil.showShort(e.getMsg());
                }
            }

            @Override
            protected void onSuccess(Object response, String tag) {
                // response is the string from ServerResultFunction, so an empty server result
                // arrives here as "".
                LogUtils.w("onSuccess response:" + response.toString());
                //关闭Dialog
                if (isShowDialog && mLoadingDialog != null && mLoadingDialog.isShowing() && !mActivity.isFinishing())
                    mLoadingDialog.dismiss();
                // Success is reported with code "0", the same success code ServerResultFunction
                // checks.
                if (getView() != null)
                    getView().showResult("0", response.toString(), tag);
            }
        };
        LogUtils.e("p3DesJsonPara = " + map.toString());
        // The token and the fixed "app" value are sent along with the type and map.
        // ActivityEvent.PAUSE ends the stream when the activity pauses, before any result reaches
        // the observer.
        HttpRxObservable.getObservable(ApiUtils.getUserApi().postRequest(AppConfigManager.getInitedAppConfig().getToken(), "app", type, map),
                (LifecycleProvider) getActivity(), ActivityEvent.PAUSE, tag).subscribe(httpRxObserver);

        //Dialog的取消监听
        if (mLoadingDialog != null) {
            // Setting the listener replaces the one from any earlier request, so dismissing the
            // dialog cancels only the newest request.
            mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a request that is still live is cancelled. The view then gets the
                    // "CXAAA" code with an empty tag instead of the request's tag.
                    if (!httpRxObserver.isDisposed()) {
                        httpRxObserver.cancel();
                        if (getView() != null)
                            getView().showResult("CXAAA", "newwork_cancel", "");
                    }
                }
            });
        }
    }

    /**
     * Each file becomes a form part whose body reports progress to uploadObserver. The upload runs
     * on the io scheduler, and the observer is called on the main thread.
     */
    public void upLoadFile(String url, List<File> files, FileUploadObserver<ResponseBody> uploadObserver) {
        HashMap<String, UploadFileRequestBody> requestBodyMap = new HashMap<>();
        List<MultipartBody.Part> multipartBodyParts = filesToMultipartBodyParts(files, uploadObserver);
        ApiUtils.getUserApi().uploadFile(url,requestBodyMap,multipartBodyParts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadObserver);
    }

    /**
     * Wraps a file path string in a body that reports upload progress to the given observer.
     */
    private UploadFileRequestBody convertToRequestBody(String file, FileUploadObserver<ResponseBody> uploadObserver) {
        return new UploadFileRequestBody<>(file, uploadObserver);
    }

    /**
     * Parts keep the order of the files, and an empty list gives no parts. Every part uses the
     * form field name "path" with the file's own name.
     */
    private List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files, FileUploadObserver<ResponseBody> uploadObserver) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            UploadFileRequestBody requestBody =
                    new UploadFileRequestBody<>(file, uploadObserver);
            MultipartBody.Part part = MultipartBody.Part.createFormData("path", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }
}
