package service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Services that need setting up before the first screen (run by the splash screen on a
 * background thread); each runs once per process.
 */
public final class ServiceInitializer {
    public static final ServiceInitializer INSTANCE = new ServiceInitializer();
    private final List<Service> services = new ArrayList<>();
    private Context done;

    public interface Service {
        void init(Context context);
    }

    private ServiceInitializer() {
    }

    public synchronized void register(Service service) {
        services.add(service);
    }

    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (done == app) {
            return;
        }
        done = app;
        for (Service service : services) {
            service.init(context.getApplicationContext());
        }
    }
}
