package com.lorbeno;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import okhttp3.Dispatcher;

/**
 * Keeps every OkHttp dispatcher made (each client the app builds has its own), so that tests can
 * see whether an HTTP call is still running; the dispatcher itself works unchanged.
 */
@Implements(value = Dispatcher.class, isInAndroidSdk = false)
public class ShadowOkHttpDispatcher {

    private static final Set<Dispatcher> DISPATCHERS = Collections.newSetFromMap(new WeakHashMap<>());

    @RealObject
    private Dispatcher mReal;

    @Implementation
    protected void __constructor__() {
        Shadow.invokeConstructor(Dispatcher.class, mReal);
        keep(mReal);
    }

    @Implementation
    protected void __constructor__(ExecutorService executorService) {
        Shadow.invokeConstructor(Dispatcher.class, mReal, ClassParameter.from(ExecutorService.class, executorService));
        keep(mReal);
    }

    private static synchronized void keep(Dispatcher dispatcher) {
        DISPATCHERS.add(dispatcher);
    }

    /** The dispatchers made so far and still in use. */
    static synchronized List<Dispatcher> dispatchers() {
        return new ArrayList<>(DISPATCHERS);
    }
}
