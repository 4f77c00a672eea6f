/*
 * Loads the address in url_bulletin_info into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class BulletinInfoActivity : WebViewActivity(R.string.url_bulletin_info)
