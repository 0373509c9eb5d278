/*
 * Wraps Koin lookup of a UserViewModel in a function object, so resolution is deferred until
 * invoked and bound to the given lifecycle owner.
 */
package com.unicom.yuhetian.ui.others.frags.tfrag

import androidx.lifecycle.LifecycleOwner
import com.unicom.yuhetian.ui.login.model.UserViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserViewModelLazy (
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?):()->UserViewModel{
    /**
     * Each call repeats the lookup, passing the stored qualifier and parameters through unchanged.
     */
    override fun invoke(): UserViewModel =owner.getViewModel(UserViewModel::class,qualifier,parameters)
}
