/*
 * Loads an image URL into the ImageView with Glide, showing ic_holder while loading and ic_error
 * on failure, and returns the target so the caller can manage the request.
 */
package com.quararen.yum.k71d49.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.quararen.yum.k71d49.R

fun ImageView.load(url: String): ViewTarget<ImageView, Drawable> {
    return Glide.with(this)
        .load(url)
        .placeholder(R.drawable.ic_holder)
        .error(R.drawable.ic_error)
        .into(this)
}
