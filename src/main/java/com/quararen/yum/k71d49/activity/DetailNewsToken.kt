/*
 * Gson type token for News, used by DetailCallback to parse {}.
 */
package com.quararen.yum.k71d49.activity

import com.google.gson.reflect.TypeToken
import com.quararen.yum.k71d49.data.model.News

internal class DetailNewsToken : TypeToken<News>()
