package com.obvitec.kaiwa.ui;

import com.google.gson.reflect.TypeToken;
import com.obvitec.kaiwa.entities.SceneEntity;

import java.util.List;

// Captures the generic list type for Gson deserialization
public final class SceneListType extends TypeToken<List<? extends SceneEntity>> {
    /**
     * Created only to call getType(); the subclass carries the generic argument.
     */
    SceneListType() {
    }
}
