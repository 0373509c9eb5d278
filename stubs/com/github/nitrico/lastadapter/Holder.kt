// Stand-in for LastAdapter's Holder (com.github.nitrico.lastadapter): a view holder carrying its item's binding.
package com.github.nitrico.lastadapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
