package app.di.providers3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import java.io.File

/** The device monitor's CPU figure: nothing on the first reading, then a percentage of busy time. */
class CpuSamplerTest {

    @Test
    fun cpuUseIsAPercentageSinceThePreviousReading() {
        assumeTrue(File("/proc/stat").canRead())
        val sampler = CpuSampler(CpuInfoCollector(), CpuCalculator())

        assertEquals(0.0, sampler.averageCpuUsage, 0.0)
        assertTrue(sampler.started)
        var busy = 0L
        repeat(2_000_000) { busy += it % 7 }
        val usage = sampler.averageCpuUsage
        assertTrue("usage $usage ($busy)", usage in 0.0..100.0)
    }
}
