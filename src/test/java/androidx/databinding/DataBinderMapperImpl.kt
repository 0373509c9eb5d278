package androidx.databinding

import android.view.View

/**
 * Tests only, until the app's own mappers (androidx.databinding and com.unicom.yuhetian DataBinderMapperImpl) come
 * into the build once every binding class compiles: finds a layout's <Name>BindingImpl by the layout's name, as the
 * app's mapper lists them. Delete it when those mappers leave the pom's exclude list.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        val name = view.resources.getResourceEntryName(layoutId).split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return Class.forName("com.unicom.yuhetian.databinding.${name}BindingImpl")
            .getConstructor(DataBindingComponent::class.java, View::class.java).newInstance(component, view) as ViewDataBinding
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(id: Int): String? = null
}
