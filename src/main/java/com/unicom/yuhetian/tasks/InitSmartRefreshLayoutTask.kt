/*
 * Registers a factory at launch that SmartRefreshLayout calls to build a default header for each
 * layout that has none of its own.
 */
package com.unicom.yuhetian.tasks

import androidx.core.content.ContextCompat
import com.velredor.launch.starter.task.Task
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.unicom.yuhetian.R

class InitSmartRefreshLayoutTask : Task() {

    override fun run() {
        //全局设置（优先级最低）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(false)
            // Each layout gets a new MaterialHeader tinted with colorPrimary, and with header
            // translation off the content stays in place while the header shows.
            MaterialHeader(context).setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            )
        })
    }

}
