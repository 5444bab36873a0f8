/*
 * A bottom bar of ten file-action text views whose enabled state and collection/share look come
 * from one integer bit mask, with every tap forwarded to one optional listener. Construction
 * inflates the layout, applies the default mask and wires each view's click to its listener
 * method. setAction stores the mask and walks its twelve bits, dimming or restoring views through
 * setViewStatus and swapping the collection and share label and icon. The collection click reads
 * currentMode again at tap time, so label and callback only stay in step when the mask is changed
 * through setAction.
 */
package com.dratanex.nas.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.dratanex.nas.R

/**
 * Each access looks the view up again among this layout's descendants and throws if the id is
 * absent, so these work only after init has inflated the layout.
 */
private val FileActionLayout.tvMove: TextView get() = ViewCompat.requireViewById(this, R.id.tvMove)
private val FileActionLayout.tvDownload: TextView get() = ViewCompat.requireViewById(this, R.id.tvDownload)
private val FileActionLayout.tvCopy: TextView get() = ViewCompat.requireViewById(this, R.id.tvCopy)
private val FileActionLayout.tvShare: TextView get() = ViewCompat.requireViewById(this, R.id.tvShare)
private val FileActionLayout.tvSend: TextView get() = ViewCompat.requireViewById(this, R.id.tvSend)
private val FileActionLayout.tvEncrption: TextView get() = ViewCompat.requireViewById(this, R.id.tvEncrption)
private val FileActionLayout.tvRename: TextView get() = ViewCompat.requireViewById(this, R.id.tvRename)
private val FileActionLayout.tvCollection: TextView get() = ViewCompat.requireViewById(this, R.id.tvCollection)
private val FileActionLayout.tvDelete: TextView get() = ViewCompat.requireViewById(this, R.id.tvDelete)
private val FileActionLayout.tvDetail: TextView get() = ViewCompat.requireViewById(this, R.id.tvDetail)

class FileActionLayout : FrameLayout {

    // While null, every tap is silently ignored.
    var onActionClickListener: OnActionClickListener? = null
    // Bit mask: bits 0..9 enable the action views, bit 10 selects collect/cancel, bit 11 selects share icon
    var currentMode = 0xFFF

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.bottom_action_layout,this)
        // Makes the bar itself consume touches so taps between the buttons don't reach views
        // behind it.
        isClickable = true
        setAction(currentMode)
        tvMove.setOnClickListener {
            onActionClickListener?.moveTo(it)
        }
        tvDownload.setOnClickListener {
            onActionClickListener?.downloadTo(it)
        }
        tvCopy.setOnClickListener {
            onActionClickListener?.copyTo(it)
        }
        tvShare.setOnClickListener {
            onActionClickListener?.shareTo(it)
        }
        tvSend.setOnClickListener {
            onActionClickListener?.sendTo(it)
        }
        tvEncrption.setOnClickListener {
            onActionClickListener?.encrptionTo(it)
        }
        tvRename.setOnClickListener {
            onActionClickListener?.renameTo(it)
        }
        tvCollection.setOnClickListener {
            // Bit 10 set means the view shows the collect label, so collectTo fires; clear means
            // it shows cancel-collect, so cannelCollectTo fires.
            if(calculate(currentMode,10)){
                onActionClickListener?.collectTo(it)
            }else{
                onActionClickListener?.cannelCollectTo(it)
            }
        }
        tvDelete.setOnClickListener {
            onActionClickListener?.deleteTo(it)
        }
        tvDetail.setOnClickListener {
            onActionClickListener?.detailTo(it)
        }

    }


    // Example: setAction(0x403) sets bits 0, 1 and 10, so detail and delete stay active, the other
    // eight actions dim, collection shows the collect label and icon, and bit 11 being clear gives
    // share the cancel-share icon. The default 0xFFF enables everything.
    fun setAction(mode:Int){
        currentMode = mode
        // Bits 10 and 11 change only text and icon, bits 0 to 9 only alpha and clickability, so
        // the descending order does not change the result.
        for (i in 11 downTo 0 step 1){
            val status = calculate(currentMode,i)
            when(i){
                0->{
                    setViewStatus(tvDetail,status)
                }
                1->{
                    setViewStatus(tvDelete,status)
                }
                2->{
                    setViewStatus(tvCollection,status)
                }
                3->{
                    setViewStatus(tvRename,status)
                }
                4->{
                    setViewStatus(tvEncrption,status)
                }
                5->{
                    setViewStatus(tvSend,status)
                }
                6->{
                    setViewStatus(tvShare,status)
                }
                7->{
                    setViewStatus(tvCopy,status)
                }
                8->{
                    setViewStatus(tvDownload,status)
                }
                9->{
                    setViewStatus(tvMove,status)
                }
                10->{
                    if(status){
                        tvCollection.text = "收藏"
                        tvCollection.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_bm_collect,0,0)
                    }else{
                        tvCollection.text = "取消收藏"
                        tvCollection.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_bm_cancelcollect,0,0)
                    }
                }
                11->{
                    if(status){
                        tvShare.text = "共享"
                        tvShare.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_bm_share,0,0)
                    }else{
                        tvShare.text = "共享"
                        tvShare.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_bm_cannelshare,0,0)
                    }
                }
            }
        }
    }

    // Disabled means 0.3 alpha and not clickable, which stops the view's click listener from
    // firing; the check skips the writes when the view is already in the wanted state.
    fun setViewStatus(tv:TextView, result:Boolean) {
        if(result){
            tv.apply {
                if(this.alpha!=1f||!this.isClickable){
                    this.alpha = 1f
                    this.isClickable = true
                }
            }
        }else{
            tv.apply {
                if(this.alpha!=0.3f||this.isClickable){
                    this.alpha = 0.3f
                    this.isClickable = false
                }
            }
        }

    }

    // True if bit num is set in mode
    fun calculate(mode:Int,num:Int):Boolean{
        // Example: mode 0x403, num 10 gives 1 shl 10 = 0x400, and 0x403 and 0x400 is non-zero, so
        // true.
        return (mode and (1 shl num) ) !=0
    }

    // Each callback receives the tapped view; collectTo and cannelCollectTo share the collection
    // view.
    interface OnActionClickListener {
        fun moveTo(view: View)
        fun downloadTo(view: View)
        fun copyTo(view: View)
        fun shareTo(view: View)
        fun sendTo(view: View)
        fun encrptionTo(view: View)
        fun renameTo(view: View)
        fun collectTo(view: View)
        fun cannelCollectTo(view: View)
        fun deleteTo(view: View)
        fun detailTo(view: View)
        fun cannelShareTo(view: View)
    }

}
