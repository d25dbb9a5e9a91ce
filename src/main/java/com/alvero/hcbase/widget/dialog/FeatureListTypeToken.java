/*
 * Carries the List<? extends VersionFeatureEntity> type so Gson can read a JSON array.
 */
package com.alvero.hcbase.widget.dialog;

import com.google.gson.reflect.TypeToken;
import com.alvero.hcbase.entities.VersionFeatureEntity;

import java.util.List;

public final class FeatureListTypeToken extends TypeToken<List<? extends VersionFeatureEntity>> {
    FeatureListTypeToken() {}
}
