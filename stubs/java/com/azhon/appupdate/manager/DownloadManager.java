// Stand-in for azhon AppUpdate 2.x's DownloadManager (not served): asks with a dialog, then downloads the apk in the background.
package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;

    private Context context;
    private String apkName = "";
    private String apkUrl = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int smallIcon;
    private String apkVersionName = "";
    private int apkVersionCode;
    private String apkDescription = "";
    private String apkSize = "";

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        instance.context = context;
        return instance;
    }

    /** Version code of the installed app. */
    @SuppressWarnings("deprecation")
    public int getApkVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /**
     * The MD5 is dropped here; the library uses it to check an apk already downloaded.
     */
    public DownloadManager setApkMD5(String apkMD5) {
        return this;
    }

    /** Shows the update prompt; 确定 starts the download. A forced upgrade cannot be cancelled. */
    public void download() {
        String message = TextUtils.isEmpty(apkDescription) ? "" : apkDescription;
        if (!TextUtils.isEmpty(apkSize)) message += "\n\n新版本大小：" + apkSize;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(TextUtils.isEmpty(apkVersionName) ? "发现新版本" : "发现新版本 v" + apkVersionName)
                .setMessage(message)
                .setCancelable(!configuration.isForcedUpgrade())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });
        if (smallIcon != 0) builder.setIcon(smallIcon);
        if (!configuration.isForcedUpgrade()) builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void startDownload() {
        Context app = context.getApplicationContext();
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        final File apk = new File(dir, apkName);
        final String url = apkUrl;
        final boolean log = configuration.isEnableLog();
        if (configuration.isShowBgdToast()) Toast.makeText(app, "正在后台下载新版本…", Toast.LENGTH_SHORT).show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                    } finally {
                        connection.disconnect();
                    }
                    // The download ends with the file saved: this stub shows no notification and
                    // never opens the installer, whatever showNotification and jumpInstallPage
                    // say, unlike the library.
                    if (log) Log.i("AppUpdate", "downloaded " + apk + " (version " + apkVersionCode + ")");
                } catch (Exception e) {
                    apk.delete();
                    if (log) Log.e("AppUpdate", "download of " + url + " failed", e);
                }
            }
        }).start();
    }
}
