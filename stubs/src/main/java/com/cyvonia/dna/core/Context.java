/* Stand-in for the DNA framework (com.cyvonia.dna.core), the host of nlib: only what nlib calls. */
package com.cyvonia.dna.core;

import com.cyvonia.dna.core.def.info.InfoDefine;
import com.cyvonia.dna.core.invoke.SimpleTask;
import com.cyvonia.dna.core.invoke.Task;

import java.util.HashMap;
import java.util.Map;

/** The context of one login: its objects, its texts and the tasks handed to it. */
public class Context {

	/** Runs the tasks of one class that are handed to a context. */
	public interface TaskHandler<TTask extends Task<?>> {
		void handle(TTask task, Enum<?> method) throws Throwable;
	}

	private final Login login;
	private final Map<Class<?>, Object> objects = new HashMap<Class<?>, Object>();
	private final Map<Class<?>, TaskHandler<?>> handlers = new HashMap<Class<?>, TaskHandler<?>>();

	public Context(Login login) {
		this.login = login;
	}

	public Login getLogin() {
		return this.login;
	}

	/** The one object of the class for this context, made with its no-argument constructor the first time. */
	public synchronized <T> T get(Class<T> clazz) {
		Object obj = this.objects.get(clazz);
		if (obj == null) {
			try {
				obj = clazz.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			this.objects.put(clazz, obj);
		}
		return clazz.cast(obj);
	}

	public String localize(InfoDefine info) {
		return info.getText();
	}

	/** Registers the handler that runs the tasks of the class. */
	public <TTask extends Task<?>> void registerHandler(Class<TTask> taskClass, TaskHandler<TTask> handler) {
		this.handlers.put(taskClass, handler);
	}

	public void handle(SimpleTask task) throws Throwable {
		handle(task, None.NONE);
	}

	@SuppressWarnings("unchecked")
	public <TMethod extends Enum<TMethod>> void handle(Task<TMethod> task, TMethod method) throws Throwable {
		TaskHandler<Task<TMethod>> handler = (TaskHandler<Task<TMethod>>) this.handlers.get(task.getClass());
		if (handler == null) {
			throw new UnsupportedOperationException("No handler for task " + task.getClass().getName());
		}
		handler.handle(task, method);
	}
}
