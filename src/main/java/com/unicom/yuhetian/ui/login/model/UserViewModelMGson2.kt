package com.unicom.yuhetian.ui.login.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object UserViewModelMGson2 : () -> Gson {
    /**
     * Each call builds a new Gson that leaves <, > and & unescaped.
     */
    override fun invoke(): Gson {
        return with(GsonBuilder()) {
            disableHtmlEscaping()
            create()
        }
    }
}
