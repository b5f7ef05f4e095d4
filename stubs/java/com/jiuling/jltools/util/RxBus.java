// Stand-in for the base library com.jiuling.jltools: RxBus, posts objects to the observables registered under their class.
package com.jiuling.jltools.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Map<Class<?>, List<Subject<Object>>> subjects = new HashMap<>();

    public static RxBus get() {
        return INSTANCE;
    }

    /** Pass the observable returned here back to unregister. */
    @SuppressWarnings("unchecked")
    public synchronized <T> Observable<T> register(Class<T> type) {
        Subject<Object> subject = PublishSubject.create().toSerialized();
        List<Subject<Object>> list = subjects.get(type);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(type, list);
        }
        list.add(subject);
        return (Observable<T>) (Observable<?>) subject;
    }

    public synchronized void unregister(Class<?> type, Observable<?> observable) {
        List<Subject<Object>> list = subjects.get(type);
        if (list != null) {
            list.remove(observable);
            if (list.isEmpty()) {
                subjects.remove(type);
            }
        }
    }

    /** Delivers the object to every observable registered under its class. */
    public void post(Object event) {
        List<Subject<Object>> targets;
        synchronized (this) {
            List<Subject<Object>> list = subjects.get(event.getClass());
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Subject<Object> subject : targets) {
            subject.onNext(event);
        }
    }
}
