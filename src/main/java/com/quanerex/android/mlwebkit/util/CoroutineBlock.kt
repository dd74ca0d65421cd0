package com.quanerex.android.mlwebkit.util

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal object CoroutineBlock {

    /**
     * Runs every command concurrently and blocks the current thread until all of them finish.
     *
     * @param commandFunc         the commands to execute.
     * @return the commands result.
     */
    fun runBlocking(
        commandFunc: List<Task2>
    ) = kotlinx.coroutines.runBlocking {
        // Results come back in commandFunc order, whatever order the tasks finish in.
        commandFunc.map {
            async { it.execute() }
        }.awaitAll()
    }
}
