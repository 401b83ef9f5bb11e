/*
 * Wraps each Media in a File, keeping order, in a new mutable list.
 */
@file:JvmName("FileKt")

package com.quararen.yum.k71d49.data.entity

import com.lordavex.toolkit.util.Media

fun Collection<Media>.toMutableFileList(): MutableList<File> {
    return this@toMutableFileList.map(::File).toMutableList()
}
