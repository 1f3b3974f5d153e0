/*
 * Pairs the varargs into an insertion-ordered map and logs it after the event id.
 */
package com.torrelix.heataddition.lib_ui.analytics

import android.content.Context
import com.torrelix.common.util.LogUtil

/**
 * 埋点统计：事件名加若干 key/value 参数（成对传入），记录到日志
 */
object EventTracker {

    fun onEvent(context: Context, eventId: String, vararg params: String) {
        val map = LinkedHashMap<String, String>()
        var i = 0
        // With an odd count the last key has no value and is dropped. A repeated key keeps its
        // last value.
        while (i + 1 < params.size) {
            map[params[i]] = params[i + 1]
            i += 2
        }
        LogUtil.log("EventTracker", "$eventId $map")
    }
}
