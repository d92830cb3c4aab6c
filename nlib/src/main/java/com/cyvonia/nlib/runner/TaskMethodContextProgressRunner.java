/*
 * Runs a task with a chosen method through a Context. Progress reaches the task when the caller's
 * monitor is written into the task's public IProgressMonitor field, if it has one. That field is
 * looked up by reflection once per task class. The result is kept in a static map shared by all
 * runners.
 */
package com.cyvonia.nlib.runner;

import com.cyvonia.dna.core.Context;
import com.cyvonia.dna.core.invoke.Task;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class TaskMethodContextProgressRunner<TTask extends Task<TMethod>, TMethod extends Enum<TMethod>> extends AbstractContextProgressRunner {

	// cache of the progress monitor field per task class
	private static final Map<Class<?>, Field> monitorFields = new HashMap<Class<?>, Field>();
	
	protected TTask task;
	
	protected TMethod method;
	
	protected Field monitorField;
	
	public TaskMethodContextProgressRunner(TTask task, TMethod method) {
		this.task = task;
		this.method = method;
		Class<?> clazz = task.getClass();
        // Classes without such a field are not cached, so they are searched again each time a
        // runner is constructed.
        this.monitorField = monitorFields.get(clazz);
        if (this.monitorField == null) {
            this.monitorField = this.findMonitorField(clazz);
            if (this.monitorField != null) {
                monitorFields.put(clazz, this.monitorField);
            }
        }
	}
	
    // finds the first public IProgressMonitor field, walking up to Task
    private Field findMonitorField(Class<?> clazz) {
        Field monitorField = null;
        while (clazz != Task.class && monitorField == null) {
            Field[] fields = clazz.getFields();
            for (int i = 0; i < fields.length; i++) {
                // Only an exact type match counts; a field declared as a subtype or supertype of
                // IProgressMonitor is not picked.
                if (fields[i].getType() == IProgressMonitor.class) {
                    monitorField = fields[i];
                    break;
                }
            }
            if (monitorField == null) {
                clazz = clazz.getSuperclass();
            }
        }
        return monitorField;
    }

    public void run(Context context, IProgressMonitor monitor) throws Throwable {
        // The monitor stays assigned in the task after run returns.
        if (this.monitorField != null) {
            this.monitorField.set(this.task, monitor);
        }
        context.handle(this.task, this.method);
    }

}
