/*
 * Reflection-based event bus: subscribe registers each @EventHandler method declared on the
 * subscriber's class, and publish hands the event to every matching handler. Handlers run
 * asynchronously, either on the Swing event thread or in a two-thread pool. publish returns before
 * any handler has run, and handler exceptions are only printed.
 */
package de.evlavan.setuptool.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBusImpl implements EventBus {
	static final Logger logger = LoggerFactory.getLogger(EventBusImpl.class);

	/**
	 * Copy-on-write, so subscribing while publish iterates cannot throw
	 * ConcurrentModificationException; the loop sees a snapshot.
	 */
	List<HandlerInfo> subscribers = new CopyOnWriteArrayList<>();

	private final ThreadPoolExecutor executor;
	private final int tpSize = 2;

	public EventBusImpl() {
		// Core and maximum size are both 2 and the queue is unbounded, so at most two pool
		// handlers run at once and the rest wait in order.
		executor = new ThreadPoolExecutor(tpSize, tpSize, 50000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}

	@Override
	public void subscribe(Object subscriber) {
		System.out.println("subscribe: "+subscriber);
		// Only methods declared on the class itself are scanned, so handlers inherited from a
		// superclass are not registered.
		Method[] declaredMethods = subscriber.getClass().getDeclaredMethods();
		for (Method m : declaredMethods) {
			EventHandler annotation = m.getAnnotation(EventHandler.class);
			if (annotation != null) {
				Class<?>[] parameters = m.getParameterTypes();
				// Throwing here leaves any handlers found earlier in this loop already registered.
				if (parameters.length != 1) {
					throw new IllegalArgumentException("EventHandler methods must specify a single Object paramter.");
				}
				HandlerInfo info = new HandlerInfo(parameters[0], m, subscriber, annotation);
				System.out.println("createBasic handler: "+info);

				// Subscribing the same object twice adds its handlers twice, so each runs twice
				// per event.
				this.subscribers.add(info);
			}
		}
	}

	@Override
	public void publish(final Object event) {
		logger.info("publish event: "+event);
		for (final HandlerInfo subscriber : subscribers) {
			if (subscriber.matches(event)) {
				if (subscriber.getAnnotation().swingEDT()) {
					System.out.println("run in swing event dispatcher thread");
					SwingUtilities.invokeLater(new Runnable() {

						@Override
						public void run() {
							try {
								subscriber.getMethod().invoke(subscriber.getSubscriber(), event);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					System.out.println("run in thread pool executor");
					executor.execute(new Runnable() {
						@Override
						public void run() {
							try {
								subscriber.getMethod().invoke(subscriber.getSubscriber(), event);
							} catch (IllegalArgumentException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
		}
	}

}
