/*
 * Loads the address in url_privacy_policy into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class PrivacyPolicyActivity : WebViewActivity(R.string.url_privacy_policy)
