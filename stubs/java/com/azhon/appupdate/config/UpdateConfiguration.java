// Stand-in for azhon AppUpdate 2.x's UpdateConfiguration (not served): the settings MainActivity sets.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean enableLog;
    /**
     * Kept but never read in this stub, like showNotification and dialogButtonTextColor; the
     * library acts on all three.
     */
    private boolean jumpInstallPage;
    private int dialogButtonTextColor;
    private boolean showNotification;
    private boolean showBgdToast;
    private boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }
}
