/*
 * Loads the address in url_privacy_info into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class PrivacyInfoActivity : WebViewActivity(R.string.url_privacy_info)
