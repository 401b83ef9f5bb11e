package com.quararen.yum.k71d49.viewmodel

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.bean.Result

/*
 * 登录类型 Result
 */
class LoginType : TypeToken<Result>()
