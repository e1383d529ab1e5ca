package app.di.providers3

/**
 * Holds the last stats snapshot and a started flag for its collector and calculator.
 */
class CpuSampler(private val cpuInfoCollector: CpuInfoCollector, private val calculator: CpuCalculator) {
    var snapshots: ArrayList<CpuInfo>? = null
    var started: Boolean = false

    /**
     * Percent of CPU time spent busy since the previous reading, from the aggregate line of
     * /proc/stat; 0 on the first reading or when the stats cannot be read.
     */
    val averageCpuUsage: Double
        get() {
            val current = cpuInfoCollector.readCpuStats() ?: return 0.0
            val previous = snapshots
            snapshots = current
            started = true
            if (previous.isNullOrEmpty() || current.isEmpty()) return 0.0
            val total = current[0].total - previous[0].total
            val idle = current[0].idle - previous[0].idle
            return if (total <= 0) 0.0 else (total - idle) * 100.0 / total
        }
}
