/*
 * Shows QMUI tip dialogs (loading, success, failure, info, plain text) through static methods that
 * share one static dialog field. Each show method builds a new dialog, stores it in tipDialog and
 * shows it. All but the loading method then call dialogDismiss, which closes that dialog after
 * 2500 ms. The loading dialog stays up until stopDialogLoading dismisses whatever tipDialog holds
 * at that moment.
 */
package com.dallazo.basemodel.utils;

import android.content.Context;
import android.os.Handler;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class QMUITipDialogUtil {
    private static QMUITipDialogUtil mInstance;

    private QMUITipDialogUtil() {
    }

    private synchronized static QMUITipDialogUtil getInstance() {
        if (mInstance == null) {
            mInstance = new QMUITipDialogUtil();
        }
        return mInstance;
    }


    /**
     * Holds only the latest dialog; each show method overwrites it, so a loading dialog replaced before
     * dismissal can no longer be closed here.
     */
    private static QMUITipDialog tipDialog;

    /**
     * 正在加载
     */
    public static void showDialogLoading(Context mContext) {
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        tipDialog.show();
    }

    /**
     * 成功
     */
    public static void showDialogSuccess(Context mContext) {
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("成功")
                .create();
        tipDialog.show();
        dialogDismiss();
    }

    /**
     * 失败
     */
    public static void showDialogFailed(Context mContext) {
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("失败")
                .create();
        tipDialog.show();
        dialogDismiss();
    }

    /**
     * 信息
     */
    public static void showDialogInfo(Context mContext, String tipWord) {
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();
        dialogDismiss();
    }

    /**
     * 文本提示
     */
    public static void showDialogToast(Context mContext, String tipWord) {
        // No icon type is set here, so the dialog uses the builder's default and shows only the
        // tip word.
        tipDialog = new QMUITipDialog.Builder(mContext)
                .setTipWord(tipWord)
                .create();
        tipDialog.show();
        dialogDismiss();
    }

    /**
     * 让该提示框显示2.5秒后自动消失
     */
    public static void dialogDismiss() {
        // The no-argument Handler binds to the calling thread's Looper, so callers must be on a
        // thread that has one, such as the main thread; otherwise construction throws.
        Handler handler = new Handler();
        // The dialog shown now, so a dialog shown later is not closed by this delay.
        final QMUITipDialog shown = tipDialog;
        handler.postDelayed(new Runnable() {
            public void run() {
                if (shown != null) {
                    shown.dismiss();
                }
            }
        }, 2500);
    }

    /**
     * 让该提示框结束消失
     */
    public static void stopDialogLoading() {
        // The null check covers a call made before any show method. If a timed dialog replaced the
        // loading one, this closes that timed dialog instead.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }
}
