package com.quararen.yum.k71d49.activity

import android.net.Uri
import android.webkit.ValueCallback
import com.lordavex.toolkit.util.Media
import java.io.File

class MediaSelectedCallback(private val callback: ValueCallback<Array<Uri>>?) : (List<Media>) -> Unit {

    override fun invoke(list: List<Media>) {
        // An empty selection completes the callback with null, so the pending request is cancelled.
        if (list.isEmpty()) {
            callback?.onReceiveValue(null)
            return
        }

        val images = ArrayList<Uri>()
        for (media in list) {
            // Each path becomes a file Uri, kept in selection order.
            val uri = Uri.fromFile(File(media.path))
            images.add(uri)
        }
        callback?.onReceiveValue(images.toTypedArray())
    }

}
