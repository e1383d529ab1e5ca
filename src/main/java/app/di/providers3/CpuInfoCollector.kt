/*
 * Reads CPU figures from Linux kernel files: the core count from /sys/devices/system/cpu, one
 * integer from any given path, and idle and total time counters from /proc/stat as CpuInfo values.
 * The core count is cached in a field after the first call. The other reads open their file afresh
 * on every call and return 0 or null instead of throwing.
 */
package app.di.providers3

import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.regex.Pattern

class CpuInfoCollector {
    /**
     * -1 means not yet computed; any other value, including 0, is cached and returned from then
     * on.
     */
    private var coreCount = -1

    fun getCoreCount(): Int {
        if (coreCount == -1) {
            coreCount = try {
                // Counts entries named cpu followed by one or more digits, such as cpu0 or cpu12.
                File("/sys/devices/system/cpu/").listFiles(CpuCoreFilter)?.size ?: 0
            } catch (e: Exception) {
                // Used only when listing throws; a null listing yields 0 instead.
                Runtime.getRuntime().availableProcessors()
            }
        }
        return coreCount
    }

    /**
     * Returns the first line parsed as Int; gives 0 when the file cannot be opened, is empty or
     * does not start with a number.
     */
    fun readIntFromFile(path: String): Int = try {
        BufferedReader(InputStreamReader(FileInputStream(path)), 1024).use { reader ->
            reader.readLine().toInt()
        }
    } catch (e: Exception) {
        0
    }

    /**
     * One CpuInfo per line starting with cpu, in file order; null if any such line fails to parse.
     */
    fun readCpuStats(): ArrayList<CpuInfo>? = try {
        val stats = ArrayList<CpuInfo>()
        BufferedReader(InputStreamReader(FileInputStream("/proc/stat")), 1024).use { reader ->
            reader.forEachLine { line ->
                if (line.startsWith("cpu")) {
                    // Splits on runs of spaces, so "cpu  10 0 5 100 2 1 3" gives "cpu" at [0] and
                    // the idle value 100 at [4].
                    val lParts = line.split(" +".toRegex()).dropLastWhile { it.isEmpty() }
                    val idle = lParts[4].toLong()
                    // Sums fields 1 to 7, so the example gives 10+0+5+100+2+1+3 = 121 with idle
                    // 100; later fields are ignored, and a line with fewer fields throws, making
                    // the whole read return null.
                    val cpu = lParts[1].toLong() + lParts[2].toLong() + lParts[3].toLong() + idle + lParts[5].toLong() + lParts[6].toLong() + lParts[7].toLong()
                    stats.add(CpuInfo(idle, cpu))
                }
            }
        }
        stats
    } catch (e: Exception) {
        null
    }


    private object CpuCoreFilter : FileFilter {
        override fun accept(file: File): Boolean = Pattern.matches("cpu[0-9]+", file.name)
    }
}
