/*
 * Each Account property reads and writes its own SharedPreferences key through Preference.
 * Assigning a property stores the value, and reading it returns the stored value or the given
 * default. Most of these keys are removed by Preference.clear.
 */
package com.unicom.yuhetian.constants

import com.unicom.yuhetian.data.storage.Preference

object Settings {

    //账号信息，保存在SharedPreferences
    object Account {
        var userId: String by Preference("userId", "")
        var clientId: String by Preference("clientId", "")
        var token: String by Preference("token", "")
        var accountId: String by Preference("accountId", "")
        var deptId: String by Preference("deptId", "")
        var deptName: String by Preference("deptName", "")
        /**
         * Defaults to "0" rather than the empty string used by the other text fields.
         */
        var deptParent: String by Preference("deptParent", "0")
        var userName: String by Preference("userName", "")
        var password: String by Preference("password", "")
        var remember: Boolean by Preference("remember", false)
        var auto: Boolean by Preference("auto", false)
        /**
         * A null default sends both reads and writes through the String branch of Preference, so
         * this property reads null until a string is stored.
         */
        var roleId: String? by Preference<String?>("roleId", null)
        var function: String? by Preference<String?>("function", null)
        var channelId: String by Preference("channelId", "")
        var lastScope: String by Preference("lastScope", "")
        var date: String by Preference("date", "")
        /**
         * An Int default makes Preference use getInt and putInt for this key.
         */
        var workTime: Int by Preference("workTime", 0)
        var faceActiveState: Boolean by Preference("faceActiveState", false)
    }
}
