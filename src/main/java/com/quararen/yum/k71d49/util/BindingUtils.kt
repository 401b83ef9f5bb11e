/*
 * Data-binding adapter for android:drawableTint that tints every compound drawable of a TextView
 * with one colour, through TextViewCompat so older API levels work too.
 */
package com.quararen.yum.k71d49.util

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter

@BindingAdapter("android:drawableTint")
fun setDrawableTint(view: TextView, color: Int) {
    val tint = ColorStateList.valueOf(color)
    TextViewCompat.setCompoundDrawableTintList(view, tint)
}
