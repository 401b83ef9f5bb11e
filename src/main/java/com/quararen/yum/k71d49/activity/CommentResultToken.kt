/*
 * Gson type token for Result, used by CommentCallback to parse {}.
 */
package com.quararen.yum.k71d49.activity

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Result

internal class CommentResultToken : TypeToken<Result>()
