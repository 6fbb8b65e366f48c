package tasks;

import java.util.Locale;

/** A task that names its thread after itself while it runs. */
public abstract class NamedTask implements Runnable {
  protected final String name;

  public NamedTask(String format, Object... args) {
    // Locale.US keeps digits ASCII whatever the device locale. A bad format throws here, in the
    // constructor.
    this.name = String.format(Locale.US, format, args);
  }

  @Override public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(name);
    try {
      execute();
    } finally {
      // Restored even when execute throws, so a pooled thread does not keep this task's name.
      Thread.currentThread().setName(oldName);
    }
  }

  protected abstract void execute();
}
