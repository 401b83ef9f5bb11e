/*
 * Gson type token that captures Result as a generic type.
 */
package com.quararen.yum.k71d49.viewmodel

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Result

class LoginThirdOrBindType : TypeToken<Result>()
