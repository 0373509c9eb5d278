/*
 * Navigation and network helpers. Each go2Activity variant builds an explicit Intent for the given
 * class on the application context; the Fr forms start it for a result with the caller's request
 * code, and the ByData overloads add extras under the fixed keys "TYPE", "BUNDLE", "state",
 * "auth", "DEPTID" and "SHIFTID", which the target must read back with the same keys and types.
 * change2Body serializes any object with Gson into a JSON RequestBody, and getPublicHeaderMaps
 * builds the header map that requests share from the stored account.
 */
package com.unicom.yuhetian.ext

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.gson.Gson
import com.unicom.yuhetian.AppContext
import com.unicom.yuhetian.R
import com.unicom.yuhetian.constants.Settings
import com.unicom.yuhetian.utils.image.GlideRoundImage

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calling finish() right after startActivity closes the caller, so pressing back will not return
 * to it.
 */
fun Activity.go2ActivityAf(clazz : Class<*>){
    val intent = Intent(applicationContext, clazz)
    startActivity(intent)
    finish()
}

fun Activity.go2ActivityFrByData(clazz : Class<*>, code : Int,type: String?,bundle : Bundle) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    intent.putExtra("BUNDLE",bundle)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFrByData(clazz : Class<*>, code : Int,type: String?) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFrByData(clazz: Class<*>, code: Int, type: String, state: Boolean) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    // Here "state" holds a Boolean, while the DEPTID overloads put a String under the same key, so
    // the receiving screen must read it with the matching getter.
    intent.putExtra("state",state)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFrByData(clazz: Class<*>, code: Int, type: String, state: Boolean, auth: Boolean) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    intent.putExtra("state",state)
    intent.putExtra("auth",auth)
    startActivityForResult(intent,code)
}



fun Activity.go2ActivityFrByData(clazz : Class<*>, code : Int,type: String?,deptId : String?) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    intent.putExtra("DEPTID",deptId)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFrByData(clazz: Class<*>, code: Int, type: String?, deptId: String?, state: String?) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    intent.putExtra("DEPTID",deptId)
    intent.putExtra("state",state)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFrByData(clazz : Class<*>, code : Int,type: String?,deptId : String?,state : String?,shiftId : String?) {
    val intent = Intent(applicationContext, clazz)
    intent.putExtra("TYPE",type)
    intent.putExtra("DEPTID",deptId)
    intent.putExtra("state",state)
    intent.putExtra("SHIFTID",shiftId)
    startActivityForResult(intent,code)
}

fun Activity.go2ActivityFr(clazz : Class<*>, code : Int){
    val intent = Intent(applicationContext, clazz)
    startActivityForResult(intent,code)
}

fun Activity.go2Activity(clazz : Class<*>){
    val intent = Intent(applicationContext, clazz)
    startActivity(intent)
}

/**
 * The object is turned to JSON by the given Gson instance and sent with a fixed UTF-8 JSON media
 * type.
 */
fun  change2Body(gson: Gson, clazz: Any) : RequestBody {
    return  gson.toJson(clazz).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
}

/**
 * On the JVM this receiver form and the two-argument top-level change2Body would both compile to
 * (Gson, Object); the JvmName keeps them apart.
 */
@JvmName("gsonChange2Body")
fun Gson.change2Body(clazz: Any) = change2Body(this, clazz)

fun Any.change2Body(gson: Gson) = change2Body(gson, this)

/**
 * Token and accountId are read from Settings on each call, so every new map carries the current
 * account values.
 */
fun getPublicHeaderMaps() : MutableMap<String,String> {
    val maps = hashMapOf<String,String>()
    maps["Content-Type"] = "application/json; charset=utf-8"
    maps["token"] = Settings.Account.token
    maps["accountId"] = Settings.Account.accountId
    return maps
}

fun imageLoader(url : String,imageView : ImageView) {
    // Glide applies the transforms in the listed order: center-crop first, then
    // GlideRoundImage(10) on the cropped bitmap.
    Glide.with(AppContext).load(url).placeholder(R.mipmap.icon_pleace_holder).transform(CenterCrop(),GlideRoundImage(10)).into(imageView)
}
