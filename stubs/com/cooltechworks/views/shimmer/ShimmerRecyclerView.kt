// Stand-in for ShimmerRecyclerView (com.cooltechworks.views.shimmer): a RecyclerView that can show placeholder rows
// in place of its adapter until the data arrives.
package com.cooltechworks.views.shimmer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.unicom.yuhetian.R

class ShimmerRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var actualAdapter: Adapter<*>? = null
    private val demoLayout: Int
    private val demoCount: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerView)
        demoLayout = a.getResourceId(R.styleable.ShimmerRecyclerView_shimmer_demo_layout, 0)
        demoCount = a.getInt(R.styleable.ShimmerRecyclerView_shimmer_demo_child_count, 6)
        a.recycle()
    }

    /**
     * The placeholder rows stay still here, while the library runs a shimmer animation across each
     * demo row.
     */
    private val shimmerAdapter = object : Adapter<ViewHolder>() {
        override fun getItemCount() = demoCount
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = if (demoLayout != 0) LayoutInflater.from(parent.context).inflate(demoLayout, parent, false)
            else View(parent.context).apply {
                setBackgroundColor(Color.LTGRAY)
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
            }
            return object : ViewHolder(row) {}
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter !== shimmerAdapter) actualAdapter = adapter
        super.setAdapter(adapter)
    }

    fun showShimmerAdapter() = super.setAdapter(shimmerAdapter)

    fun hideShimmerAdapter() = super.setAdapter(actualAdapter)
}
