/*
 * Dagger factory that builds a new CpuSampler per get call from a CpuInfoCollector and a
 * CpuCalculator.
 */
package app.di.providers3;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObjectProviderG implements Factory {

  public final Provider<CpuInfoCollector> cpuInfoCollectorProvider;

  public final Provider<CpuCalculator> cpuCalculatorProvider;

  public ObjectProviderG(Provider<CpuInfoCollector> cpuInfoCollectorProvider,
      Provider<CpuCalculator> cpuCalculatorProvider) {
    this.cpuInfoCollectorProvider = cpuInfoCollectorProvider;
    this.cpuCalculatorProvider = cpuCalculatorProvider;
  }

  @Override
  public Object get() {
    // Both providers are asked on every call, so each sampler gets whatever they return at that
    // moment.
    return new CpuSampler(cpuInfoCollectorProvider.get(), cpuCalculatorProvider.get());
  }
}
