/*
 * Loads the address in url_terms_of_service into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class TOSActivity : WebViewActivity(R.string.url_terms_of_service)
