package com.quanerex.android.mlwebkit.webkitcomponent.utils

/**
 * Executes [block] only while the scope's job is still active.
 */
internal suspend inline fun TaskScope.launchBlock(block: Task2) {
    // A cancelled or completed job skips the block without error.
    if (job.isActive) block.execute()
}
