package com.quararen.yum.k71d49.vm

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.entity.Result

/**
 * 类型推断
 */
class ThirdOrBindResultType : TypeToken<Result>()
