/*
 * Subclasses the push SDK's common service without overriding anything, so it keeps the base
 * behavior.
 */
package com.ellerio.quan.push.jpush

import cn.jpush.android.service.JCommonService

class JCommonServiceImpl : JCommonService()
