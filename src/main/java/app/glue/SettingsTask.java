/*
 * Callable that, when its flag is set, schedules work on the controller's executor j. The work is
 * an s_2 built from the controller and settings provider, paired with a new TaskCompletionSource
 * inside an o0_2.
 */
package app.glue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.o0_2;
import com.google.firebase.crashlytics.internal.common.s_2;
import com.google.firebase.crashlytics.internal.common.t_2;

import settings.SettingsProvider;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SettingsTask implements Callable {
   public final boolean shouldSendSettings;
   public final t_2 controller;
   public final SettingsProvider settingsProvider;

   public SettingsTask(boolean shouldSendSettings, t_2 controller, SettingsProvider settingsProvider) {
      this.shouldSendSettings = shouldSendSettings;
      this.controller = controller;
      this.settingsProvider = settingsProvider;
   }

   @Override
   public Object call() {
      // When the flag is false, nothing is scheduled, and call returns null either way.
      if (this.shouldSendSettings) {
         t_2 controller = this.controller;
         SettingsProvider provider = this.settingsProvider;
         Executor executor = controller.j;
         s_2 task = new s_2(controller, provider);
         TaskCompletionSource source = new TaskCompletionSource<>();
         executor.execute(new o0_2(task, source));
         // The task fetched here is not awaited, so call returns before the executor runs the
         // work.
         source.getTask();
      }

      return null;
   }
}
