// Stand-in for LiveEventBus (com.jeremyliao.liveeventbus, instance API): an event bus over LiveData,
// one channel per key; observers get what is posted under their key after they subscribe.
package com.jeremyliao.liveeventbus

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveEventBus private constructor() {

    private val channels = HashMap<String, Channel<Any>>()
    private val config = Config()

    fun with(key: String): Observable<Any> = with(key, Any::class.java)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): Observable<T> =
        channels.getOrPut(key) { Channel(key) } as Observable<T>

    fun config(): Config = config

    interface Observable<T> {
        fun observe(owner: LifecycleOwner, observer: Observer<T>)
        fun observeForever(observer: Observer<T>)
        fun removeObserver(observer: Observer<T>)
        fun post(value: T)
    }

    class Config {
        var context: Context? = null
        /**
         * This defaults to false here, but the library's default is true. With true, lifecycle
         * observers get events even while their owner is inactive.
         */
        var alwaysActive = false
        var autoClear = false

        /**
         * This only keeps the application context, and this stub has no way to broadcast events to
         * other processes, as the library can.
         */
        fun supportBroadcast(context: Context): Config = apply { this.context = context.applicationContext }
        fun lifecycleObserverAlwaysActive(active: Boolean): Config = apply { alwaysActive = active }
        fun autoClear(clear: Boolean): Config = apply { autoClear = clear }
    }

    private inner class Channel<T>(val key: String) : Observable<T> {
        val liveData = MutableLiveData<T>()
        var version = 0
        val wrappers = HashMap<Observer<T>, Observer<T>>()

        // Only events posted after subscribing reach the observer.
        private fun wrap(observer: Observer<T>): Observer<T> {
            val since = version
            return Observer<T> { if (version > since) observer.onChanged(it) }.also { wrappers[observer] = it }
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            val wrapper = wrap(observer)
            if (!config.alwaysActive) return liveData.observe(owner, wrapper)
            liveData.observeForever(wrapper)
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer)
            })
        }

        override fun observeForever(observer: Observer<T>) = liveData.observeForever(wrap(observer))

        override fun removeObserver(observer: Observer<T>) {
            wrappers.remove(observer)?.let { liveData.removeObserver(it) }
            if (config.autoClear && !liveData.hasObservers()) synchronized(this@LiveEventBus) { channels.remove(key) }
        }

        override fun post(value: T) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler(Looper.getMainLooper()).post { post(value) }
                return
            }
            version++
            liveData.value = value
        }
    }

    companion object {
        private val bus = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = bus
    }
}
