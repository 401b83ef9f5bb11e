/*
 * An empty subclass of the push SDK's JCommonService; all behaviour comes from the base class.
 */
package com.quararen.yum.k71d49.jpush

import cn.jpush.android.service.JCommonService

class JPushService:JCommonService()
