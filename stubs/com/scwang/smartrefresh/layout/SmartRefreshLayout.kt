// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a pull-to-refresh layout around its content
// (on androidx SwipeRefreshLayout) that also asks for more when a list inside is scrolled to its end.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
// aliased: SwipeRefreshLayout has a nested OnRefreshListener of its own
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as RefreshListener

class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs), RefreshLayout {

    private var refreshListener: RefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    private var enableLoadMore = true
    private var loadingMore = false
    private var headerTranslationContent = true

    private val loadMoreWatcher = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val listener = loadMoreListener ?: return
            if (dy > 0 && enableLoadMore && !loadingMore && !isRefreshing && !recyclerView.canScrollVertically(1)) {
                // No footer appears while more is loading, unlike the library's load-more footer.
                loadingMore = true
                listener.onLoadMore(this@SmartRefreshLayout)
            }
        }
    }

    init {
        // Of the default header, only a MaterialHeader's colours are used, on the platform
        // spinner. The library would add the created header as a view.
        super.setOnRefreshListener { refreshListener?.onRefresh(this) }
        (defaultHeaderCreator?.createRefreshHeader(context, this) as? MaterialHeader)?.let {
            if (it.colors.isNotEmpty()) setColorSchemeColors(*it.colors)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findList(this)?.addOnScrollListener(loadMoreWatcher)
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    // The content may wrap its list (e.g. in a state view), so a pull only refreshes at the list's top.
    override fun canChildScrollUp(): Boolean = findList(this)?.canScrollVertically(-1) ?: super.canChildScrollUp()

    fun setOnRefreshListener(listener: RefreshListener) { refreshListener = listener }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) { loadMoreListener = listener }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout = apply { enableLoadMore = enabled }

    /**
     * The flag is only kept here, and the spinner never pushes the content down, whatever its
     * value.
     */
    override fun setEnableHeaderTranslationContent(enabled: Boolean): RefreshLayout =
        apply { headerTranslationContent = enabled }

    override fun finishRefresh(): RefreshLayout = apply { isRefreshing = false }

    override fun finishLoadMore(): RefreshLayout = apply { loadingMore = false }

    // Shows the refreshing state without calling the refresh listener.
    override fun autoRefreshAnimationOnly(): Boolean {
        isRefreshing = true
        return true
    }

    companion object {
        private var defaultHeaderCreator: DefaultRefreshHeaderCreator? = null

        @JvmStatic
        fun setDefaultRefreshHeaderCreator(creator: DefaultRefreshHeaderCreator) {
            defaultHeaderCreator = creator
        }
    }
}
