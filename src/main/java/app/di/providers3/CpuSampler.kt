package app.di.providers3

/**
 * Holds the last stats snapshot and a started flag for its collector and calculator.
 */
class CpuSampler(private val cpuInfoCollector: CpuInfoCollector, private val calculator: CpuCalculator) {
    var snapshots: ArrayList<CpuInfo>? = null
    var started: Boolean = false
}
