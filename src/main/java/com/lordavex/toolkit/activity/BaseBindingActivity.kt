/*
 * Sets the content view from a ViewBinding found by reflection, passing a null layout id so
 * BaseActivity always calls onBind.
 */
package com.lordavex.toolkit.activity

import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<VB : ViewBinding>(
	@LayoutRes layoutId: Int,
	statusBar: Int? = null,
	vararg permissions: String = arrayOf(),
) : BaseActivity(null, statusBar, *permissions) {

	lateinit var binding: VB
		protected set

	final override fun onBind(): Boolean {
		// Only works when the runtime class directly extends this one with a concrete type.
		// Otherwise it returns false, and BaseActivity finishes.
		val superClass = javaClass.genericSuperclass as? ParameterizedType ?: return false
		val vbClass = superClass.actualTypeArguments[0] as Class<*>
		val methodName = "inflate"
		val inflate = vbClass.getMethod(methodName, LayoutInflater::class.java)
		binding = inflate.invoke(null, layoutInflater) as VB
		setContentView(binding.root)
		return true
	}
}
