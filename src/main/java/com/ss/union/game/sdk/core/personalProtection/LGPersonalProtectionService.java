/*
 * Shows a fixed privacy-settings AlertDialog and maps its show and dismiss events onto the
 * caller's callback.
 */
package com.ss.union.game.sdk.core.personalProtection;

import android.app.AlertDialog;

import game.sdk.shared.lib.core.common.util.AppStateMonitor;

public class LGPersonalProtectionService {

    public void openPersonalPrivacySettingWindow(LGPersonalWindowCallback callback) {
        // Built on AppStateMonitor's top activity, so AppStateMonitor.init must have recorded a
        // live activity first.
        AlertDialog dialog = new AlertDialog.Builder(AppStateMonitor.getTopActivity())
                .setTitle("个人信息保护设置")
                .setMessage("我们仅为提供游戏服务收集必要的个人信息（设备信息、位置信息），您可以在系统设置中管理位置等权限。")
                .setPositiveButton("关闭", null)
                .create();
        dialog.setOnShowListener(d -> callback.onShow());
        // Dismiss fires for the close button and for every other way the dialog goes away, so
        // onClose is the single close signal.
        dialog.setOnDismissListener(d -> callback.onClose());
        dialog.show();
    }
}
