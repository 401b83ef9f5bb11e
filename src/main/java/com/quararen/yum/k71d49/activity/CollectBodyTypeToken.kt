/*
 * Captures ResponseBody as a Gson TypeToken, so its type property yields that type at runtime.
 */
package com.quararen.yum.k71d49.activity

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

internal class CollectBodyTypeToken : TypeToken<ResponseBody>()
