/*
 * Thread that keeps handing the task's rule to oneStepConfig, logging each round, until the task's
 * stopped or a is true.
 */
package app.smartconfig.flow;

import com.jd.smartcloudmobilesdk.adapter.JDSmartConfig;
import com.jd.smartcloudmobilesdk.utils.JLog;

public class OneStepConfigThread extends Thread {
    public final OneStepConfigAsyncTask task;

    @Override
    public void run() {
        while (true) {
            OneStepConfigAsyncTask current = task;
            // Both exit checks are re-read at the top of every round, so a stop only takes effect
            // once the current oneStepConfig call returns.
            if (current.stopped) {
                return;
            }
            if (current.a) {
                return;
            }
            JLog.e(current.owner.simpleName, "OneStepConfig() one time start");
            JDSmartConfig.getInstance().oneStepConfig(task.rule);
            JLog.e(task.owner.simpleName, "OneStepConfig() one time over");
        }
    }

    public OneStepConfigThread(OneStepConfigAsyncTask task) {
        this.task = task;
    }
}
