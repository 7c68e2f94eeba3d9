/*
 * Lets a user pick images from the gallery or camera after camera and storage permissions are
 * granted, then returns the compressed file paths. toSelectImage wraps the PictureSelector setup
 * in requestPermissions, so the picker opens only from the callback fired when every requested
 * permission is granted. Any denial instead shows a non-cancelable CommonDialog through
 * DialogManager. That dialog either leads to a settings screen or just reports the failure. Both
 * steps cast the given Context to Activity, so callers must pass an Activity.
 */
package com.valtaza.send.util.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.valtaza.send.dialog.DialogManager
import com.valtaza.send.widget.dialog.CommonDialog
import com.brimemex.hll.R
import com.brimemex.hll.util.image.GlideEngine

/**
 * 图片选择相关的逻辑
 */
object ImageSelectUtils {

    /**
     * Log tag shared by the picker's result and cancel logging.
     */
    const val IMAGE_SELECT_TAG = "IMAGE_SELECT_TAG"

    /**
     * 选择图片
     * @param selectMode 选择模式 2:多选 1:单选
     * @param maxNum 多选数
     * @param minNum 最少选择数量
     */
    fun toSelectImage(
        activity: Context?,
        selectMode: Int,
        maxNum: Int,
        minNum: Int,
        successCallback: (imagePathList: List<String>) -> Unit,
        cancelCallback: (() -> Unit)? = null
    ) {

        requestPermissions(activity) {
            // GIFs are excluded, cropping is off and compression is on, with a 30 KB floor. This
            // is why the paths collected below come from compressPath.
            PictureSelector.create(activity as Activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)
                .selectionMode(selectMode)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isCamera(true)
                .isZoomAnim(true)
                .maxSelectNum(maxNum)
                .minSelectNum(minNum)
                .imageSpanCount(4)
                .isPreviewImage(false)
                .isGif(false)
                .isEnableCrop(false)
                .scaleEnabled(true)
                .isCompress(true)
                .synOrAsy(true)
                .minimumCompressSize(30) // 图片小于30kb时 不压缩
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // Holds one path per selected item in selection order. For example,
                        // picking three images passes a list of three compressed paths to
                        // successCallback.
                        val imageUrlList = arrayListOf<String>()
                        for (index in result!!.indices) {
                            // The compressed path, Android Q path and size are logged for each
                            // item, but only compressPath is returned.
                            Log.i(IMAGE_SELECT_TAG, "压缩后图片地址//:" + result[index].compressPath)
                            Log.i(IMAGE_SELECT_TAG, "Android Q 特有Path:" + result[index].androidQToPath)
                            Log.i(IMAGE_SELECT_TAG, "Size: " + result[index].size) // 压缩后图片大小
                            // 文件地址
                            imageUrlList.add(result[index].compressPath)
                        }
                        successCallback(imageUrlList)
                    }

                    // Leaving the picker without choosing calls cancelCallback if one was given.
                    // Otherwise the cancel is only logged.
                    override fun onCancel() {
                        Log.i(IMAGE_SELECT_TAG, "PictureSelector Cancel")
                        cancelCallback?.invoke()
                    }
                })
        }
    }

    /**
     * 请求相机和外部存储权限
     */
    private fun requestPermissions(activity: Context?, successCallback: () -> Unit) {
        // constantRequest keeps asking after a denial, and the outcome arrives in exactly one of
        // the two callbacks below.
        XXPermissions.with(activity as Activity)
            .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
            .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermission {
                override fun hasPermission(granted: MutableList<String>, all: Boolean) {
                    // all is true only when both permissions were granted. With a partial grant,
                    // the user gets a prompt leading to the app details screen instead of the
                    // picker.
                    if (all) {
                        successCallback()
                    } else {
                        DialogManager.showCommonDialog(CommonDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("拍照权限未获取,无法使用该功能!请前往设置")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("立即设置", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // Opens the system settings page for this app so the missing
                                    // permission can be enabled by hand.
                                    XXPermissions.startApplicationDetails(activity)
                                }
                            })
                        )
                    }
                }

                override fun noPermission(denied: MutableList<String>, never: Boolean) {
                    // never marks a permanent denial, where the system prompt no longer appears,
                    // so the dialog offers the permission screen for the denied list. Any other
                    // denial shows only a notice whose buttons just dismiss it.
                    if (never) {
                        DialogManager.showCommonDialog(CommonDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("拍照权限未获取,无法使用该功能!请前往设置")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("立即设置", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    XXPermissions.startPermissionActivity(activity, denied)
                                }
                            }))
                    } else {
                        DialogManager.showCommonDialog(CommonDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage("应用权限获取失败!!")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", null)
                        )
                    }
                }
            })
    }

}
