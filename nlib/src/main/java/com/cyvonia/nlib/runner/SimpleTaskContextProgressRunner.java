/*
 * Runs a SimpleTask through a context. If a public IProgressMonitor field was found on the task,
 * the monitor is stored there first. Unlike its parent, this class hands over the task without a
 * method value.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.None;
import com.cyvonia.dna.core.invoke.SimpleTask;

import org.eclipse.core.runtime.IProgressMonitor;

public class SimpleTaskContextProgressRunner<TTask extends SimpleTask> extends TaskMethodContextProgressRunner<TTask, None> {

	public SimpleTaskContextProgressRunner(TTask task) {
		super(task, None.NONE);
	}

	@Override
	public void run(Context context, IProgressMonitor monitor) throws Throwable {
        if (this.monitorField != null) {
            this.monitorField.set(this.task, monitor);
        }
		context.handle(this.task);
	}
	
}
