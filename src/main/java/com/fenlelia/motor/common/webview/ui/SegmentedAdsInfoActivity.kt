/*
 * Loads the address in url_segmented_ads_info into WebViewActivity's web view.
 */
package com.fenlelia.motor.common.webview.ui

import coches.net.R

class SegmentedAdsInfoActivity : WebViewActivity(R.string.url_segmented_ads_info)
