/*
 * Creates and shows dialogs for callers, either building a platform dialog from the arguments or
 * finishing a caller-filled builder from CommonDialog, PrivacyDialog or LoadingDialog. Builder
 * helpers make the dialog non-cancelable unless told otherwise. Loading dialogs take two calls:
 * setLoadDialogBuilder returns a titled builder the caller may adjust, then showLoadDialog creates
 * and shows it.
 */
package com.valtaza.send.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.valtaza.send.widget.dialog.CommonDialog
import com.brimemex.hll.dialog.support.LoadingDialog
import com.brimemex.hll.dialog.support.PrivacyDialog

/**
 * 弹窗管理者
 */
object DialogManager {

    /**
     * Returns the shown dialog because the caller needs that handle to dismiss it once the work
     * finishes.
     */
    fun showLoadingDialog(context: Context, message: String, canceledOnTouchOutside: Boolean): Dialog {
        val loadingDialog = ProgressDialog(context)
        loadingDialog.setMessage(message)
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        loadingDialog.show()
        return loadingDialog
    }

    fun showListDialog(context: Context, items: Array<String>, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setItems(items, listener)
            .show()
    }

    fun showCommonDialog(builder: CommonDialog.Builder, cancelable: Boolean = false) {
        val dialog = builder.create()
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun showPrivacyDialog(builder: PrivacyDialog.Builder, cancelable: Boolean = false) {
        val dialog = builder.create()
        dialog.setCancelable(cancelable)
        dialog.show()
    }

    fun setLoadDialogBuilder(context: Context, titleText: String): LoadingDialog.Builder {
        return LoadingDialog.Builder(context)
            .setTitle(titleText)
    }

    fun showLoadDialog(builder: LoadingDialog.Builder) {
        val dialog = builder.create()
        // Unlike the other builder helpers, cancel is not a parameter here, so the back key cannot
        // close a loading dialog.
        dialog.setCancelable(false)
        dialog.show()
    }


}
