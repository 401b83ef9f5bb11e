package com.quararen.yum.k71d49.data.entity

/*
 * @discription 上传结果
 */

data class UploadResult(val url: String = "")
