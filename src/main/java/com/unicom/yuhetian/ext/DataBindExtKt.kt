/*
 * Data-binding hooks: two adapters load an image into an ImageView through GlideApp with a
 * placeholder, one from a url string and one from a drawable resource id. A binding conversion
 * turns a UserInfoModel.DataBean into a status background drawable wherever a layout binds the
 * bean to a Drawable.
 */
@file:JvmName("DataBindExtKt")

package com.unicom.yuhetian.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion

import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.di.GlideApp
import com.unicom.yuhetian.ui.login.model.UserInfoModel

@BindingAdapter(value = ["url"])
fun loadImageByUrl(imageView: ImageView,url : String){
    GlideApp.with(AppContext).load(url).placeholder(R.mipmap.icon_pleace_holder).into(imageView)
}

@BindingAdapter(value = ["imgId"])
fun loadImageById(imageView: ImageView,id : Int){
    GlideApp.with(AppContext).load(id).placeholder(R.mipmap.icon_pleace_holder).into(imageView)
}

@BindingConversion
fun setReposLanguageBg(dataBean: UserInfoModel.DataBean?): Drawable? {
    if (dataBean != null) {
        // Any state other than "在职" gets the gray background at once, and workState is not looked
        // at.
        if (dataBean.state != "在职"){
            return ContextCompat.getDrawable(AppContext, R.drawable.shape_gray_tanc_bg)
        }else{
            // Only for "在职" does workState pick the colour; a value not listed here falls through
            // to red.
            when(dataBean.workState){
                "离职" -> return ContextCompat.getDrawable(AppContext, R.drawable.shape_gray_tanc_bg)
                "请假中" -> return ContextCompat.getDrawable(AppContext, R.drawable.shape_orange_tanc_bg)
                "正常" -> return ContextCompat.getDrawable(AppContext, R.drawable.shape_blue_tanc_bg)
                else ->  return ContextCompat.getDrawable(AppContext, R.drawable.shape_red_tanc_bg)
            }
        }
    } else {
        // A null bean gives no drawable at all rather than a default background.
        return null
    }
}
