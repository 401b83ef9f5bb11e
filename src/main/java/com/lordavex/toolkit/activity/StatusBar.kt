/*
 * Integer codes for the styles that BaseActivity.setStatusBar applies.
 */
package com.lordavex.toolkit.activity

class StatusBar {
	companion object {
		const val DEFAULT = 0
		const val DEFAULT_LIGHT = 1
		const val IMMERSIVE = 2
		const val IMMERSIVE_DARK = 3
		const val FULL = 4
	}
}
