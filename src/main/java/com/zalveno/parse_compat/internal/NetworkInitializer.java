package com.zalveno.parse_compat.internal;

import F7.x_2;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkManager;

/**
 * androidx.startup calls create once at app start, so NetworkManager has a Context before any
 * request.
 */
public final class NetworkInitializer implements Initializer {

    public void init(Context context) {
        NetworkManager.INSTANCE.setAppContext(context);
    }

    @Override
    public Object create(Context context) {
        this.init(context);
        return x_2.a;
    }

    @Override
    public List dependencies() {
        // An empty list means no other initializer has to run first.
        return new ArrayList<>();
    }
}
