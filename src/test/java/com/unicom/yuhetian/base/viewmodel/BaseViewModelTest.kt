/*
 * Checks BaseViewModel.emit for a block that returns and for one that throws. It looks at the
 * states posted to mStateLiveData and at the value carried by the LiveData that emit returns.
 */
package com.unicom.yuhetian.base.viewmodel

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseViewModelTest {

    /**
     * Forever-observers are attached to the state LiveData before emit and to its result right
     * after. The states and the value are read as soon as emit returns.
     */
    private fun <T> run(block: suspend () -> T?): Pair<List<StateActionEvent>, T?> {
        val vm = BaseViewModel()
        val states = mutableListOf<StateActionEvent>()
        vm.mStateLiveData.observeForever { states.add(it) }
        var value: T? = null
        vm.emit(block).observeForever { value = it }
        return states to value
    }

    @Test
    fun emitPostsLoadThenSuccessWithTheValue() {
        val (states, value) = run { "body" }
        assertEquals(listOf(LoadState, SuccessState), states)
        assertEquals("body", value)
    }

    @Test
    fun failureBecomesErrorStateCarrying401() {
        val (states, value) = run<String> { throw IllegalStateException("HTTP 401 Unauthorized") }
        assertEquals(LoadState, states[0])
        // BaseVMActivity/BaseVMFragment send the user to login when the message contains 401
        assertEquals("HTTP 401 Unauthorized", (states[1] as ErrorState).message)
        // No SuccessState follows the ErrorState, so exactly two states are posted and the value
        // stays null.
        assertEquals(2, states.size)
        assertNull(value)
    }
}
