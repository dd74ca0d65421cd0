package com.quanerex.android.liveness_detection.liveness.models.dto

/** An asset's margins in pixels. */
class Margins(val left: Int, val top: Int, val right: Int, val bottom: Int)
