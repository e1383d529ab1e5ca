package app.connection;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.LinkedHashSet;

import app.call.Lifecycle;
import app.call.ServiceTasks;


/**
 * Collects the seventeen lifecycle tasks into an insertion-ordered set.
 */
public final class OptionsSetProvider implements Factory {
  public final ConfigModule module;

  public final Provider<ServiceTasks> optionsProvider;

  public OptionsSetProvider(ConfigModule module, Provider<ServiceTasks> optionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Object get() {
    ServiceTasks tasks = optionsProvider.get();
    // This order, starting with the sixth task, is the iteration order of the set; renumbering the
    // fields does not reorder it.
    Lifecycle[] lifecycles = {tasks.sixthTask, tasks.seventhTask, tasks.eighthTask, tasks.ninthTask,
        tasks.thirdTask, tasks.fifthTask, tasks.fourthTask, tasks.firstTask, tasks.tenthTask, tasks.eleventhTask,
        tasks.secondTask, tasks.twelfthTask, tasks.thirteenthTask, tasks.fourteenthTask, tasks.fifteenthTask,
        tasks.sixteenthTask, tasks.seventeenthTask};
    // The set is presized for seventeen entries; a duplicate task keeps only its first position.
    LinkedHashSet set = new LinkedHashSet<>(q1.a.h.k.a.K(17));
    q1.a.h.k.a.l0(lifecycles, set);
    return set;
  }
}
