/*
 * Shows a detail dialog for one image and lets the user toggle it as a favorite in the local
 * database or save it to shared picture storage. showDetailDialog looks the image up by id off the
 * main thread, then fills and shows the dialog on Main with FavoriteClickListener and
 * DownloadClickListener attached. A download first checks storage permission, then picks a
 * MediaStore uri on Android Q and later or a File in the pictures folder before that. Picasso then
 * loads imageInfo.path into a DownloadTarget, which writes the bitmap as PNG on a new thread
 * through writeBitmap.
 */
package com.github.dalvarex.view

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.github.dalvarex.bean.ImageInfo
import com.github.dalvarex.database.AppDatabase
import com.github.dalvarex.ui.detail.DetailDialog
import com.github.dalvarex.ui.detail.DetailDialog.DetailDialogListener
import com.github.dalvarex.ui.gallery.GalleryModel
import com.github.dalvarex.util.ColorUtils
import com.github.dalvarex.util.IoUtil
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 图片详情弹窗与图片下载
 * SDK 29 及以上：通过 MediaStore 保存到系统公共图片目录
 * SDK 29 以下：保存到公共图片目录，需要存储权限
 */
class ImageDownloader(context: Activity, val imageInfo: ImageInfo) {

    val activity = context

    /**
     * One dialog per downloader; showDetailDialog returns it at once, before the coroutine has
     * filled in its texts and listeners.
     */
    val detailDialog = DetailDialog(context)
    fun showDetailDialog(): DetailDialog {
        detailDialog.apply {
            GlobalScope.launch {
                // A null result means the image is not stored as a favorite; that decides both the
                // button label and which branch FavoriteClickListener takes later.
                val info = AppDatabase.Companion.getDatabase(this@apply.context)
                    .imageDao().getImageById(imageInfo.id)
                // Dialog views are only touched from this Main child coroutine, after the database
                // lookup above has finished.
                launch(
                    Dispatchers.Main
                ) {
                    setFavoriteText(if (info == null) "收藏" else "取消收藏")
                    setDownloadText("下载")
                    setMessage(
                        "创建时间： " + imageInfo.created_at + "\n" +
                                "分辨率： " + imageInfo.resolution + "\n" +
                                "比例： " + imageInfo.ratio + "\n" +
                                "分类： " + imageInfo.category
                    )
                    //收藏
                    setFavoriteListener(FavoriteClickListener(this@apply, info))
                    //下载图片
                    setDownloadListener(DownloadClickListener())
                    setCancelable(true)
                    show()
                }
            }
        }
        return detailDialog
    }

    /**
     * 保存在系统默认 Pictures 文件夹里面，该文件夹不存在时使用 getExternalFilesDir("pic")
     */
    private fun downloadImage() {
        if (hasStoragePermission()) {
            val url = imageInfo.url ?: return
            // Trailing empty pieces are dropped so a url ending in a slash still ends on a name:
            // "a/b/c.jpg/" gives ["a", "b", "c.jpg"], and last() is "c.jpg".
            val fileNames = url.split(Regex("/")).dropLastWhile { it.isEmpty() }
            val fileName = fileNames.last()
            var file: File? = null
            var uri: Uri? = null
            // On Q and later the file is a MediaStore row rather than a path; the PNG mime type
            // matches the format writeBitmap compresses to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                }
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                //android Q中，不再是直接保存路径，而是通过ContentResolver插入,会返回一个uri
                uri = activity.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                // The load is not started without a row to write into, since DownloadTarget needs
                // the uri on this branch.
                if (uri == null) {
                    ColorUtils.showToast(activity, "未知异常")
                    return
                }
            } else {
                var path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString()
                // If the public Pictures folder is missing, the app-specific "pic" folder is used
                // and created when absent.
                if (!File(path).exists()) {
                    path = activity.getExternalFilesDir("pic").toString()
                    if (!File(path).exists()) File(path).mkdirs()
                }
                // ".png" is appended to the whole last segment, so "c.jpg" becomes "c.jpg.png";
                // only this legacy branch stops on an existing file, while the Q branch inserts a
                // new row on every download.
                file = File(path, "${fileName}.png")
                if (file.exists()) {
                    ColorUtils.showToast(activity, "已下载")
                    return
                }
            }
            ColorUtils.showToast(activity, "开始下载...")
            // Exactly one of uri and file is set here, depending on the SDK branch taken above,
            // and DownloadTarget reads the one that matches the same check.
            Picasso.get().load(imageInfo.path).into(DownloadTarget(uri, file).also { pendingTargets.add(it) })
        } else {
            ColorUtils.showToast(activity, "没有权限")
        }
    }

    /**
     * Returns the grant state at call time; when it is missing, a request with code 1001 is made
     * and false comes back, so the user has to tap download again once permission is granted.
     */
    fun hasStoragePermission(): Boolean {
        val hasPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (!hasPermission) {
            ActivityCompat.requestPermissions(
                activity, arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), 1001
            )
        }
        return hasPermission
    }

    inner class DownloadTarget(private val uri: Uri?, private val file: File?) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // Removed first so the target is released on every outcome, including a null bitmap.
            pendingTargets.remove(this)
            if (bitmap != null) {
                // PNG compression and file output run on a plain thread instead of in the Picasso
                // callback.
                Thread({
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (null == uri) {
                            ColorUtils.showToast(activity, "未知异常")
                            return@Thread
                        }
                        try {
                            val stream = activity.contentResolver.openOutputStream(uri)
                            writeBitmap(bitmap, stream)
                            ColorUtils.showLongToast(activity, "下载成功")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ColorUtils.showLongToast(activity, "未知异常")
                        }
                    } else {
                        file?.let {
                            try {
                                // After the bytes are written, a media-scanner broadcast for the
                                // file lets gallery apps list it.
                                writeBitmap(bitmap, FileOutputStream(it))
                                //通知更新Sdcard
                                activity.sendBroadcast(
                                    Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.fromFile(it)
                                    )
                                )
                                ColorUtils.showLongToast(activity, "下载成功")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ColorUtils.showLongToast(activity, "未知异常")
                            }
                        } ?: ColorUtils.showToast(activity, "未知异常")
                    }
                })
                    .start()
            } else {
                ColorUtils.showToast(activity, "下载失败，请退出后再试")
            }
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            pendingTargets.remove(this)
            ColorUtils.showToast(activity, "下载失败，请退出后再试")
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    /**
     * A null stream writes nothing; otherwise the stream is always closed in finally. Only
     * IOException is caught here, so other exceptions reach the catch blocks in DownloadTarget.
     */
    fun writeBitmap(img: Bitmap, stream: OutputStream?) {
        if (null != stream) {
            try {
                img.compress(Bitmap.CompressFormat.PNG, 100, stream)
                stream.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                IoUtil.closeIO(stream)
            }
        }
    }

    /**
     * info is a snapshot from when the dialog was filled: null means insert, non-null means
     * delete, and the label switches to the opposite action.
     */
    inner class FavoriteClickListener(val detail: DetailDialog, val info: ImageInfo?) :
        DetailDialogListener {
        override fun onAction(dialog: DetailDialog, v: View) {
            val text: String
            if (info == null) {
                GlobalScope.launch {
                    AppDatabase.Companion.getDatabase(detail.context).imageDao().insertImage(imageInfo)
                }
                text = "取消收藏"
            } else {
                GlobalScope.launch {
                    AppDatabase.Companion.getDatabase(detail.context).imageDao().deleteImage(imageInfo)
                }
                text = "收藏"
            }
            detail.setFavoriteText(text)
            GalleryModel.isLoading = true
            dialog.dismiss()
        }
    }

    /**
     * The dialog is dismissed right after the download starts; the load keeps running because its
     * target stays in pendingTargets.
     */
    inner class DownloadClickListener : DetailDialogListener {
        override fun onAction(dialog: DetailDialog, v: View) {
            downloadImage()
            dialog.dismiss()
        }

    }

    /**
     * The set lives in the companion, so pending targets outlive both the dismissed dialog and
     * this ImageDownloader, and all instances share it.
     */
    companion object {
        // Picasso keeps a Target only through a weak reference; this holds each one until it reports.
        private val pendingTargets = HashSet<Target>()
    }
}
