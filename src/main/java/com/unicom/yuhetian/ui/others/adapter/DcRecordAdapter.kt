/*
 * Binds a list of dispose records into RecyclerView rows, each showing a task type label, a
 * formatted creation time, user names, a location, a cause and a strip of photo thumbnails.
 * Callers fill the list through addClearListData, addListData or clearListData, and each of these
 * calls notifyDataSetChanged so onBindViewHolder re-reads the list by position. Tapping a
 * non-empty location passes the bean to the OnAddressClickListener given at construction, and
 * tapping a photo opens an XPopup image viewer. Rows are recycled, so every bind resets the photo
 * container and the location click listener.
 */
package com.unicom.yuhetian.ui.others.adapter

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.unicom.yuhetian.R
import com.unicom.yuhetian.ext.OtherWise
import com.unicom.yuhetian.ext.Success
import com.unicom.yuhetian.ui.others.body.DcRecordBody.DataBean.DisposeListBean
import com.unicom.yuhetian.utils.DateUtils
import com.unicom.yuhetian.utils.image.ImageLoader

class DcRecordAdapter(val mCtx: Context, val mListener: OnAddressClickListener) :
    RecyclerView.Adapter<DcRecordAdapter.RecordHolder>() {
    /**
     * Backing list owned by the adapter; only the three list methods below change it, and
     * getItemCount reports its size.
     */
    private val mList: ArrayList<DisposeListBean> by lazy { arrayListOf<DisposeListBean>() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder {
        return RecordHolder(LayoutInflater.from(mCtx).inflate(R.layout.layout_dc_record_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: RecordHolder, position: Int) {
        val bean = mList[position]
        // Only a type exactly equal to "T" gets the Success label; any other value falls to
        // OtherWise and the fixed label below.
        val typeExt = if (bean.type == "T") Success("临时任务") else OtherWise
        holder.itemType?.text = when (typeExt) {
            is Success -> typeExt.data
            OtherWise -> "日常任务"
        }
        // createTime is reformatted with the pattern held in R.string.formatdate2.
        holder.itemTime?.text = DateUtils.getDateByDateString(bean.createTime, mCtx.getString(R.string.formatdate2))
        holder.itemNameOne?.text = mCtx.getString(R.string.rw_dx) + "${bean.userName}"
        holder.itemNameTwo?.text = mCtx.getString(R.string.rw_cl) + "${bean.disposeUserName}"
        holder.itemLocation?.text = bean.disposeLocationName
        holder.itemRemark?.text = mCtx.getString(R.string.rw_yy) + "${bean.cause}"

        // A recycled holder still holds the previous row's thumbnails, so the strip is emptied
        // before this bean's images are added.
        holder.itemPhotos?.removeAllViews()

        // The else branch clears the listener so that a recycled row does not report an earlier
        // bean's address.
        if (!TextUtils.isEmpty(bean.disposeLocationName)) {
            holder.itemLocation?.setOnClickListener {
                mListener.onAddressClick(bean)
            }
        } else {
            holder.itemLocation?.setOnClickListener(null)
        }
        bean.imgList.forEach { s ->
            ImageView(mCtx).apply {
                // Width 120 and height 160 are raw pixel values, with a 5 px margin on each side.
                val mLayout = LinearLayout.LayoutParams(120, 160).apply {
                    setMargins(5, 5, 5, 5)
                    gravity = Gravity.CENTER_VERTICAL
                }
                layoutParams = mLayout
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener {
                    // The viewer opens from this thumbnail and shows only this image URL.
                    XPopup.Builder(mCtx).asImageViewer(this, s, true, 0, -7829368, 1, false, ImageLoader()).show()
                }
                Glide.with(mCtx).load(s).placeholder(R.mipmap.icon_pleace_holder).into(this)
                // Inserting at index 0 reverses the order, so imgList [a, b, c] is shown as c, b,
                // a.
                holder.itemPhotos?.addView(this, 0)
            }
        }

    }

    fun addClearListData(list: List<DisposeListBean>) {
        mList.clear()
        mList.addAll(list)
        // Replaces all content and redraws every row, whereas addListData appends to the list and
        // clearListData empties it.
        notifyDataSetChanged()
    }

    fun addListData(list: List<DisposeListBean>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun clearListData() {
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per holder; the fields are nullable because findViewById returns
     * null when an id is absent from the inflated layout.
     */
    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemType: TextView? = itemView.findViewById(R.id.dc_record_item_type)
        var itemTime: TextView? = itemView.findViewById(R.id.dc_record_item_time)
        var itemNameOne: TextView? = itemView.findViewById(R.id.dc_record_item_name_1)
        var itemNameTwo: TextView? = itemView.findViewById(R.id.dc_record_item_name_2)
        var itemLocation: TextView? = itemView.findViewById(R.id.dc_record_item_location)
        var itemRemark: TextView? = itemView.findViewById(R.id.dc_record_item_remark)
        var itemPhotos: LinearLayout? = itemView.findViewById(R.id.dc_record_item_photos)
    }
    /**
     * Implemented by the host to handle location taps; it receives the whole bean.
     */
    interface OnAddressClickListener {
        fun onAddressClick(bean: DisposeListBean)
    }
}
