/*
 * Builds three kinds of non-cancelable modal dialogs from layouts: a small confirm dialog, a
 * full-screen notice and a full-screen store prompt. Each method stores the new dialog in the
 * shared companion field, sets its content view, looks up the views, fills in the texts, wires the
 * click listeners and then shows it. The listeners read that shared field when clicked, so they
 * dismiss whichever dialog was stored last. Only the first two methods take a Callback, and it
 * runs only from the positive button.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.RelativeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class AdDialogs {
    /**
     * Receives one notification when the user takes a dialog's positive action; the negative and
     * close buttons never call it.
     */
    interface Callback {
        fun onResult()
    }
    companion object {
        // Only one of these dialogs is shown at a time; the click handlers dismiss it.
        private var dialog: Dialog? = null
    }

    /**
     * Every argument except callback is dereferenced with !!, so a null context, image or text
     * throws before anything is shown.
     */
    fun showDialog(
        ctx: Context?,
        image: Int?,
        title: String?,
        desc: String?,
        positive: String?,
        negative: String?,
        callback: Callback
    ) {
        dialog = Dialog(ctx!!).apply {
            // A transparent window background leaves only the layout's own drawing visible around
            // the content.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The content view must be set before the findViewById lookups below, because they
            // search this layout.
            setContentView(R.layout.dialog_confirm)
            // Back presses and outside touches do not close the dialog, so the user must use one
            // of its buttons.
            setCancelable(false)
        }

        val imgClose = dialog!!.findViewById<View>(R.id.img_close) as ShapeableImageView
        val imgIcon = dialog!!.findViewById<View>(R.id.img_icon) as ShapeableImageView
        val txtTitle = dialog!!.findViewById<View>(R.id.txt_title) as MaterialTextView
        val txtDesc = dialog!!.findViewById<View>(R.id.txt_desc) as MaterialTextView
        val btnPositive = dialog!!.findViewById<View>(R.id.btn_positive) as MaterialTextView
        val btnNegative = dialog!!.findViewById<View>(R.id.btn_negative) as MaterialTextView

        imgIcon.setBackgroundResource(image!!)
        txtTitle.text = title!!
        txtDesc.text = desc!!
        btnPositive.text = positive!!
        btnNegative.text = negative!!
        btnPositive.setOnClickListener {
            // The dialog is dismissed before the callback runs, so any new dialog the callback
            // stores is not the one dismissed here.
            dialog!!.dismiss()
            callback.onResult()
        }
        btnNegative.setOnClickListener {
            dialog!!.dismiss()
        }
        imgClose.setOnClickListener {
            dialog!!.dismiss()
        }

        dialog!!.show()
    }

    /**
     * This is a full-screen variant with a single button. setLayout follows setContentView so the
     * window is stretched to fill the screen.
     */
    fun showFullScreenDialog(
        ctx: Context?,
        title: String?,
        desc: String?,
        positive: String?,
        callback: Callback
    ) {
        dialog = Dialog(ctx!!, R.style.FullScreenDialog).apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            setContentView(R.layout.dialog_full_screen)
            window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            setCancelable(false)
        }
        val txtTitle = dialog!!.findViewById<View>(R.id.txt_title) as MaterialTextView
        val txtDesc = dialog!!.findViewById<View>(R.id.txt_desc) as MaterialTextView
        val btnPositive = dialog!!.findViewById<View>(R.id.btn_ok) as MaterialTextView
        txtTitle.text = title!!
        txtDesc.text = desc!!
        btnPositive.text = positive!!
        btnPositive.setOnClickListener {
            // Here the callback runs first and the dismiss comes after it.
            callback.onResult()
            dialog!!.dismiss()
        }

        dialog!!.show()
    }

    /**
     * Takes no callback. The positive button starts an activity but does not dismiss the dialog,
     * so the dialog is still there when the user returns.
     */
    fun showImageDialog(ctx: Context?, disableClose: Boolean?, packageName: String?, title: String?,
        desc: String?, positive: String? ){
        dialog = Dialog(ctx!!, R.style.FullScreenDialog).apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.BLACK))
            setContentView(R.layout.dialog_store)
            window!!.setLayout(MATCH_PARENT, MATCH_PARENT)
            setCancelable(false)
        }

        val btnLayoutClose = dialog!!.findViewById<View>(R.id.layout_close) as RelativeLayout
        val imgBtnClose = dialog!!.findViewById<View>(R.id.img_close) as ShapeableImageView
        val txtTitle = dialog!!.findViewById<View>(R.id.txt_title) as MaterialTextView
        val txtDesc = dialog!!.findViewById<View>(R.id.txt_desc) as MaterialTextView
        val btnPositive = dialog!!.findViewById<View>(R.id.btn_open_store) as MaterialTextView
        txtTitle.text = title!!
        txtDesc.text = desc!!
        btnPositive.text = positive!!
        // Opens the Play Store listing of the given package.
        btnPositive.setOnClickListener {
            // ctx is smart-cast to non-null after the earlier ctx!!. A null packageName is
            // inserted into the URI as the text "null".
            ctx.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
        // A null disableClose throws. When disableClose is true, the close layout keeps the
        // visibility set in the layout and has no listener, so the dialog has no way to close
        // itself.
        if (!disableClose!!) {
            btnLayoutClose.visibility = View.VISIBLE
            imgBtnClose.setOnClickListener {
                dialog!!.dismiss()
            }
        }

        dialog!!.show()
    }
}
