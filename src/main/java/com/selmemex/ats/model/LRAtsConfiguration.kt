package com.selmemex.ats.model

/**
 * The configuration the envelope library is initialised with.
 */
class LRAtsConfiguration
