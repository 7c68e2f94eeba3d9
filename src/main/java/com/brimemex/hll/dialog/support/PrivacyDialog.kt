/*
 * Builds the privacy consent dialog: two string resources framing two blue, tappable agreement
 * links, plus refuse and agree buttons. The Builder stores the listeners and create wires them to
 * the buttons; each tap dismisses the dialog and then calls its listener. The builder keeps the
 * last created dialog so closeDialog can dismiss it, and create leaves showing to the caller.
 */
package com.brimemex.hll.dialog.support

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.brimemex.hll.R
import com.brimemex.hll.extension.dp2px
import com.brimemex.hll.util.SpanUtils
import com.brimemex.hll.util.screen.DisplayUtils

/**
 * 描述：隐私政策对话框
 *
 */
class PrivacyDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(val context: Context) {
        // Read when a button is tapped, not when create runs, so setting a listener after create
        // still takes effect.
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        var privacyDialog: Dialog? = null

        /**
         * 设置关闭对话框
         */
        fun setCloseDialog(): Builder {
            closeDialog()
            return this
        }
        /**
         * 设置取消按钮
         */
        fun setNegativeButton(negativeListener: DialogInterface.OnClickListener?): Builder {
            this.negativeListener = negativeListener
            return this
        }

        /**
         * 设置确认按钮
         */
        fun setPositiveButton(positiveListener: DialogInterface.OnClickListener?): Builder {
            this.positiveListener = positiveListener
            return this
        }

        /**
         * 关闭对话框
         */
        fun closeDialog(){
            // Does nothing before create.
            if (null != privacyDialog) {
                privacyDialog?.dismiss()
            }
        }

        /**
         * 创建隐私政策对话框
         */
        fun create(): PrivacyDialog {
            val dialog = PrivacyDialog(context, R.style.CommonDialog)
            val contentView: View = LayoutInflater.from(context).inflate(R.layout.privacy_dialog_layout, null)
            // Same 40 dp side margin as the loading dialog.
            contentView.minimumWidth = DisplayUtils.getScreenWidth(context) - 40.dp2px() * 2
            val textTv =
                contentView.findViewById<TextView>(R.id.privacy_text_tv)
            val refusedTv = contentView.findViewById<TextView>(R.id.privacy_refuse_tv)
            val agreeTv = contentView.findViewById<TextView>(R.id.privacy_agree_tv)
            // Without LinkMovementMethod the URL spans do not respond to taps.
            textTv.movementMethod = LinkMovementMethod.getInstance()
            // Each colour and URL call follows the segment it styles; the connecting 和 and both
            // resource strings stay plain.
            val text = SpanUtils()
                .append(context.getString(R.string.privacy_text_one))
                .append("《服务协议》")
                .setForegroundColor(ContextCompat.getColor(context,R.color.text_blue))
                .setUrl("https://www.app-host.example/app/protocol/index?key=user_protocol")
                .append("和")
                .append("《隐私政策》")
                .setForegroundColor(ContextCompat.getColor(context,R.color.text_blue))
                .setUrl("https://www.app-host.example/app/protocol/index?key=policy")
                .append(context.getString(R.string.privacy_text_two))
                .create()
            textTv.text = text
            // Must precede setContentView, as Android requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(contentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))

            //点击拒绝或同意后关闭对话框并回调对应监听
            refusedTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Dismissed before the listener runs, so the listener sees the dialog already
                    // closing.
                    dialog.dismiss()
                    // The which values 0 and 1 are not DialogInterface.BUTTON_NEGATIVE or
                    // BUTTON_POSITIVE (-2 and -1); listeners must test for 0 and 1.
                    negativeListener?.onClick(dialog,0)
                }
            })
            agreeTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    dialog.dismiss()
                    positiveListener?.onClick(dialog,1)
                }
            })
            // Overwritten by each create, so closeDialog reaches only the latest dialog.
            privacyDialog = dialog
            return dialog
        }
    }
}
