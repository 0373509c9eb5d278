/*
 * Builds the user's profile screen. initView wires the settings button to open HomeActivity,
 * starts a shimmer effect and hands the MainViewModel to the data binding. initData then observes
 * the user info and loads its face logo through Glide into a cropped, rounded image. In this class
 * the shimmer is stopped only by the Glide listener, so it runs until user info arrives and that
 * image load ends.
 */
package com.unicom.yuhetian.ui.main.frags

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.unicom.yuhetian.R
import com.unicom.yuhetian.base.fragment.BaseDataBindVMFragment
import com.unicom.yuhetian.base.viewmodel.BaseViewModel
import com.unicom.yuhetian.databinding.FragmentMeBinding
import com.unicom.yuhetian.ext.go2ActivityFrByData
import com.unicom.yuhetian.ui.main.model.MainViewModel
import com.unicom.yuhetian.ui.others.HomeActivity
import com.unicom.yuhetian.utils.image.GlideRoundImage
import io.supercharge.shimmerlayout.ShimmerLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeFragment: BaseDataBindVMFragment<FragmentMeBinding>() {

    /**
     * Resolved lazily through Koin, so the same instance is shared by getViewModel, the binding
     * and initData.
     */
    private val mViewModel: MainViewModel by viewModel()

    override fun getLayoutRes() = R.layout.fragment_me

    override fun getViewModel(): BaseViewModel = mViewModel

    override fun initView() {
        requireView().findViewById<View>(R.id.me_setting).setOnClickListener(object: View.OnClickListener{
            override fun onClick(it: View?) {
                // activity is null once the fragment is detached, so a click then does nothing.
                activity?.let { it1 -> it1.go2ActivityFrByData(HomeActivity::class.java, 100, "setting") }
            }
        })
        requireView().findViewById<ShimmerLayout>(R.id.shimmerLayout).apply {
            // The ARGB color is white with 0x55 alpha, about 33% opaque.
            setShimmerColor(0x55ffffff)
            setShimmerAngle(0)
            startShimmerAnimation()
        }
        // Lets the layout's binding expressions read the view model's data.
        mDataBind.mainViewModel = mViewModel
    }

    override fun initData() {
        // Tied to the fragment's lifecycle; null emissions are skipped, leaving the image and
        // shimmer as they were.
        mViewModel.getUserInfo().observe(this, Observer {
            if (it != null){
                Log.e("YHT", "$it")
                // An empty logo is passed on as an empty string.
                val pic = if (it.faceLogo.isNotEmpty())it.faceLogo else ""
                Glide.with(this@MeFragment)
                    .load(pic)
                    .placeholder(R.mipmap.icon_pleace_holder)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                            requireView().findViewById<ShimmerLayout>(R.id.shimmerLayout)?.stopShimmerAnimation()
                            // Returning false lets Glide still update the target itself.
                            return false
                        }
                        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            // The shimmer stops once the load ends, whether it succeeds or fails.
                            requireView().findViewById<ShimmerLayout>(R.id.shimmerLayout)?.stopShimmerAnimation()
                            return false
                        } })
                    .transform(CenterCrop(), GlideRoundImage(10))
                    .into(requireView().findViewById<ImageView>(R.id.me_logo))
            }
        })
    }
}
