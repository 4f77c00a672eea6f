/*
 * Opens the news detail screen from search results, passing title, url and tag under the same
 * extra keys the news list screen uses.
 */
package com.fenlelia.motor.news.ui

import android.content.Intent

class NewsSearchOpenDetailFunction(
    private val activity: NewsSearchResultActivity
) : (String, String, String) -> Unit {

    override fun invoke(title: String, url: String, tag: String) {
        val startNewsDetailIntent = Intent(activity, NewsDetailActivity::class.java)
        startNewsDetailIntent.putExtra("extra:title", title)
        startNewsDetailIntent.putExtra("extra:url", url)
        startNewsDetailIntent.putExtra("extra:tag", tag)
        activity.startActivity(startNewsDetailIntent, null)
    }
}
