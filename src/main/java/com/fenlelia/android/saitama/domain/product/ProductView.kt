package com.fenlelia.android.saitama.domain.product

import android.view.View

/**
 * The view a product made for one ad slot.
 */
class ProductView(val view: View)
