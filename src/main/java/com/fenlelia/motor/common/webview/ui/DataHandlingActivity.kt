/*
 * Loads the address in url_data_handling into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class DataHandlingActivity : WebViewActivity(R.string.url_data_handling)
