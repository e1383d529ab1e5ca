package app.device.network

/**
 * One memory reading, in bytes: the free heap of this process, the memory this app uses (its
 * proportional set size) and the memory still available on the device.
 */
data class MemoryInformation(
    val freeMemory: Long,
    val memoryUsedBySyvario: Int,
    val deviceAvailableMemory: Long
)
