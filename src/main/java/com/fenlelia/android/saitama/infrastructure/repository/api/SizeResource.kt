package com.fenlelia.android.saitama.infrastructure.repository.api

/**
 * A size of a banner product; [SizeResourceSerializer] picks the concrete class when decoding.
 */
internal interface SizeResource
