/*
 * Captures the generic type Error so Gson can deserialize into it.
 */
package com.quararen.yum.k71d49.vm

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.model.Error

class ErrorTypeToken : TypeToken<Error>()
