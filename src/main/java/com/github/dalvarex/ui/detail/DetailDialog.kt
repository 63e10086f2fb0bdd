/*
 * A full-screen, untitled dialog shows a message and two text buttons, favorite and download, and
 * each button sends its clicks to its own listener. Callers set the message, button texts and
 * listeners, then show the dialog. onCreate inflates the layout and copies the stored values into
 * the views. When a button gains or loses focus, it switches between a highlighted look and the
 * default look.
 */
package com.github.dalvarex.ui.detail

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.github.dalvarex.MainApp
import com.github.dalvarex.R
import com.github.dalvarex.databinding.DialogDetailBaseBinding
import com.github.dalvarex.util.ColorUtils

class DetailDialog(context: Context) : Dialog(context), View.OnClickListener, View.OnFocusChangeListener {
    private var favoriteListener: DetailDialogListener? = null
    private var downloadListener: DetailDialogListener? = null
    /**
     * Read only in setupViews, so setMessage takes effect only if called before the dialog is
     * first created; later calls change nothing on screen.
     */
    private var message: String? = null
    private var downloadText: String? = null
    private var favoriteText: String? = null
    /**
     * Null until onCreate inflates the layout; the text setters use it to update views that
     * already exist, otherwise they only store the text.
     */
    private var binding: DialogDetailBaseBinding? = null

    interface DetailDialogListener {
        fun onAction(dialog: DetailDialog, view: View)
    }

    private fun setupViews() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_detail, null, false
        )
        binding?.let {
            setContentView(it.root)

            it.message.text = message

            it.favoriteView.setOnClickListener(this)
            it.favoriteView.text = favoriteText
            it.downloadView.setOnClickListener(this)
            it.downloadView.text = downloadText
            it.favoriteView.onFocusChangeListener = this
            it.downloadView.onFocusChangeListener = this
            it.favoriteView.setBackgroundResource(R.drawable.bg_default_radius)
            it.downloadView.setBackgroundResource(R.drawable.bg_default_radius)
            // Starting focus on the favorite button fires onFocusChange, giving it the selected
            // background and black text while download keeps the default look.
            it.favoriteView.requestFocus()
        }
    }

    override fun onClick(v: View) {
        // The listener is chosen by the clicked view's id; any other id returns without action,
        // and an unset listener makes the click a no-op.
        val l = if (v.id == R.id.downloadView) downloadListener
        else if (v.id == R.id.favoriteView) favoriteListener
        else return

        l?.onAction(this, v)
    }

    fun setDownloadListener(l: DetailDialogListener?) {
        this.downloadListener = l
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView in setupViews, since Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setupViews()
    }

    fun setDownloadText(txt: String?) {
        this.downloadText = txt
        binding?.downloadView?.text = txt
    }

    fun setFavoriteListener(l: DetailDialogListener?) {
        this.favoriteListener = l
    }

    fun setFavoriteText(txt: String?) {
        this.favoriteText = txt
        binding?.favoriteView?.text = txt
    }

    fun setMessage(txt: String?) {
        this.message = txt
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is TextView) {
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.bg_selected_radius)
                v.setTextColor(ColorUtils.getColor(context, R.color.black))
            } else {
                v.setBackgroundResource(R.drawable.bg_default_radius)
                v.setTextColor(ColorUtils.getColor(context, R.color.white))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stretch the dialog over the whole screen
        val wm = MainApp.getInstance().getSystemService(Context.WINDOW_SERVICE)
        val defaultDisplay = (wm as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics include the system bar areas, so the window is sized to the full physical
        // display rather than only the app area.
        defaultDisplay.getRealMetrics(metrics)
        this.window?.setLayout(
            metrics.widthPixels, metrics.heightPixels
        )
    }
}
