package app.provider;

import app.data.ModuleData;

/** The outcome of a module load: the data (null when there is none) and whether it came from memory. */
public class LoadResult {
    public final ModuleData data;
    public final boolean cached;

    public LoadResult(ModuleData data, boolean cached) {
        this.data = data;
        this.cached = cached;
    }
}
