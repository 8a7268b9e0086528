// Stand-in for the in-app update prompt (com.sanojpunchihewa.updatemanager); the store is not rebuilt
// here. The store reports no newer version, so starting a check prompts for nothing.
package com.sanojpunchihewa.updatemanager

import android.app.Activity

class UpdateManager private constructor() {

    class Builder(activity: Activity) {
        fun mode(mode: Int) = this
        fun start() = UpdateManager()
    }
}
