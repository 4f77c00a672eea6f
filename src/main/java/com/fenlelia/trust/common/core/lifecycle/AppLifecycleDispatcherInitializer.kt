/*
 * Uses a ContentProvider that Android creates at app start, before Application.onCreate, to
 * register an ActivityLifecycleObserver for the whole process. The provider serves no data; every
 * query and change method returns null or 0.
 */
package com.fenlelia.trust.common.core.lifecycle

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import wh.ActivityLifecycleObserver

class AppLifecycleDispatcherInitializer : ContentProvider() {

    /**
     * context is set before onCreate runs, so the non-null assertion holds here.
     */
    override fun onCreate(): Boolean {
        (context!!.applicationContext as Application)
            .registerActivityLifecycleCallbacks(ActivityLifecycleObserver())

        // Returning true tells Android the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
