/*
 * Builds a wide loading dialog with an animated indicator and a title. The Builder keeps the
 * title. create inflates the layout, applies indicator and title, and remembers both the dialog
 * and the indicator so closeDialog can later hide and dismiss them. Call setTitle before create,
 * because the title is copied only then.
 */
package com.brimemex.hll.dialog.support

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.brimemex.hll.R
import com.brimemex.hll.extension.dp2px
import com.brimemex.hll.util.screen.DisplayUtils
import com.brimemex.hll.widget.loadingview.AVLoadingIndicatorView

class LoadingDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder(val context: Context) {
        var title: String = ""
        var loadDialog: Dialog? = null
        var loadView: AVLoadingIndicatorView? = null


        /**
         * 设置标题内容
         */
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 关闭对话框
         */
        fun setCloseDialog():Builder{
            closeDialog()
            return this
        }

        // Does nothing before create; after repeated create calls it reaches only the latest
        // dialog.
        fun closeDialog(){
            if (null != loadView) {
                loadView?.hide()
            }

            if (null != loadDialog) {
                loadDialog?.dismiss()
            }
        }


        /**
         * 创建加载对话框
         */
        fun create(): LoadingDialog {

            val dialog = LoadingDialog(context, R.style.CommonDialog)
            val contentView: View = LayoutInflater.from(context).inflate(R.layout.loading_dialog_layout, null)
            // Leaves 40 dp on each side: if 40.dp2px() gives 120 px, a 1080 px screen yields 1080
            // - 240 = 840 px.
            contentView.minimumWidth = DisplayUtils.getScreenWidth(context) - 40.dp2px() * 2
            val loadingView = contentView.findViewById<AVLoadingIndicatorView>(R.id.dialog_loading_view_ai)
            val titleTv = contentView.findViewById<TextView>(R.id.dialog_loading_title_tv)
            loadingView.setIndicator("BallSpinFadeLoaderIndicator")
            loadView = loadingView
            titleTv.text = title
            // Must come before setContentView, which Android requires for window features.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(contentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            // create does not show the dialog; the caller does.
            loadDialog = dialog
            return dialog
        }
    }
}
