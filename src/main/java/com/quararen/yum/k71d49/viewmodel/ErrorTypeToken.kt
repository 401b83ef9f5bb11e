/*
 * Gson type token for Error, constructible only within this module.
 */
package com.quararen.yum.k71d49.viewmodel

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Error

class ErrorTypeToken internal constructor() : TypeToken<Error>()
