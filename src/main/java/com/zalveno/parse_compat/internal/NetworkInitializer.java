/*
 * An AndroidX App Startup initializer that hands the application context to the NetworkManager
 * singleton at launch. Its dependency list is empty, so it waits on no other initializer, and it
 * returns Unit because there is no value to publish.
 */
package com.zalveno.parse_compat.internal;

import kotlin.Unit;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import app.network.NetworkManager;

public final class NetworkInitializer implements Initializer {

    public void init(Context context) {
        NetworkManager.INSTANCE.setAppContext(context);
    }

    @Override
    public Object create(Context context) {
        this.init(context);
        return Unit.INSTANCE;
    }

    @Override
    public List dependencies() {
        return new ArrayList<>();
    }
}
