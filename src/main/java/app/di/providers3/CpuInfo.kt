/*
 * Holds an idle count and a total count, as built for each cpu line of /proc/stat by
 * CpuInfoCollector.
 */
package app.di.providers3

data class CpuInfo(val idle: Long, val total: Long)
