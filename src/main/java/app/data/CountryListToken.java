package app.data;

import com.google.gson.reflect.TypeToken;
import com.alvero.hcbase.entities.Country;

import java.util.List;

/** Gson type of the country list. */
public final class CountryListToken extends TypeToken<List<? extends Country>> {
    /**
     * A subclass keeps the generic list type available to Gson at runtime.
     */
    CountryListToken() {}
}
