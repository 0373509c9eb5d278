// Stand-in for LastAdapter (com.github.nitrico.lastadapter): a RecyclerView adapter that binds each item
// of a list to its layout through data binding on the given variable id, and follows an ObservableList.
package com.github.nitrico.lastadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class LastAdapter(private val list: List<Any>, private val variable: Int) :
    RecyclerView.Adapter<Holder<ViewDataBinding>>() {

    private val types = LinkedHashMap<Class<*>, AbsType<*>>()
    private var layoutHandler: LayoutHandler? = null

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<Any>>() {
        override fun onChanged(sender: ObservableList<Any>) = notifyDataSetChanged()
        override fun onItemRangeChanged(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeChanged(start, count)
        override fun onItemRangeInserted(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeInserted(start, count)
        override fun onItemRangeMoved(sender: ObservableList<Any>, from: Int, to: Int, count: Int) =
            notifyDataSetChanged()
        override fun onItemRangeRemoved(sender: ObservableList<Any>, start: Int, count: Int) =
            notifyItemRangeRemoved(start, count)
    }

    fun <T> map(clazz: Class<T>, type: AbsType<*>): LastAdapter = apply { types[clazz] = type }

    inline fun <reified T : Any> map(type: AbsType<*>): LastAdapter = map(T::class.java, type)

    inline fun <reified T : Any, B : ViewDataBinding> map(type: Type<B>): LastAdapter = map(T::class.java, type)

    inline fun <reified T : Any, B : ViewDataBinding> map(layout: Int, noinline f: Type<B>.() -> Unit): LastAdapter =
        map(T::class.java, Type<B>(layout).apply(f))

    fun handler(handler: LayoutHandler): LastAdapter = apply { layoutHandler = handler }

    fun into(recyclerView: RecyclerView): LastAdapter = apply { recyclerView.adapter = this }

    private fun typeOf(item: Any): AbsType<*>? =
        types[item.javaClass] ?: types.entries.firstOrNull { it.key.isInstance(item) }?.value

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        return layoutHandler?.getItemLayout(item, position)
            ?: typeOf(item)?.layout
            ?: throw IllegalStateException("No layout mapped for ${item.javaClass.name}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        val holder = Holder(binding)
        // Only a click callback is wired here. The library's item types also take onCreate,
        // onLongClick and onRecycle callbacks, which this stub does not offer.
        binding.root.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) typeOf(list[holder.adapterPosition])?.click(holder)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder<ViewDataBinding>, position: Int) {
        holder.binding.setVariable(variable, list[position])
        holder.binding.executePendingBindings()
        typeOf(list[position])?.bind(holder)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any>)?.addOnListChangedCallback(callback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        (list as? ObservableList<Any>)?.removeOnListChangedCallback(callback)
    }
}
