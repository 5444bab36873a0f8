/*
 * A two-button bar for the local album, upload and delete, that forwards taps to an optional
 * listener and can switch upload between an enabled look and a dimmed, unclickable one.
 * Construction inflates the layout, enables upload and wires both buttons.
 */
package com.dratanex.nas.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.dratanex.nas.R
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

private val LocalAlbumActionLayout.clItem: ConstraintLayout get() = ViewCompat.requireViewById(this, R.id.clItem)
private val LocalAlbumActionLayout.tvDel: TextView get() = ViewCompat.requireViewById(this, R.id.tvDel)
private val LocalAlbumActionLayout.tvUpload: TextView get() = ViewCompat.requireViewById(this, R.id.tvUpload)

class LocalAlbumActionLayout : FrameLayout {

    // Read and written through the getter and setter below; while null, taps do nothing.
    private var onActionClickListener:OnLocalAlbumActionClickListener? = null

    constructor(context: Context) : super(context){ init() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){ init() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){ init() }

    private fun init(){
        LayoutInflater.from(context).inflate(R.layout.local_album_action_layout,this)
        // Upload starts enabled until a caller passes false.
        setAction(true)
        tvUpload.setOnClickListener {
            onActionClickListener?.execUpload()
        }
        tvDel.setOnClickListener {
            onActionClickListener?.execDel()
        }
        // No-op listener so clicks on the item area are consumed
        clItem.setOnClickListener {  }
    }

    // Swaps the upload icon between its enable and disable drawables and sets alpha 1 or 0.3; with
    // isClickable false the listener set in init no longer fires. Delete is not touched here.
    fun setAction(canUpload:Boolean){
        tvUpload.apply {
            setCompoundDrawablesWithIntrinsicBounds(0, if (canUpload) R.mipmap.ic_local_album_upload_enable else R.mipmap.ic_local_album_upload_disable,0,0)
            alpha = if (canUpload) 1f else 0.3f
            isClickable = canUpload
        }
    }

    fun getOnActionClickListener(): OnLocalAlbumActionClickListener?{
        return onActionClickListener
    }

    fun setOnActionClickListener(onActionClickListener: OnLocalAlbumActionClickListener?){
        this.onActionClickListener = onActionClickListener
    }

    interface OnLocalAlbumActionClickListener{
        fun execUpload()
        fun execDel()
    }

}
