package com.quanerex.android.addresses.core.presentation.floxrender

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that renders an address flow's content through [eventflow.FloxRenderEvents] instead
 * of the flow's event bus (`render_content` tells the two apart). Only its type is named by the
 * tree: its render host (`BaseRenderViewActivity` and its binding) stands nowhere.
 */
abstract class FloxRenderActivity : AppCompatActivity()
