/*
 * Gives Gson the List<? extends Country> type used when parsing country JSON.
 */
package app.data;

import com.google.gson.reflect.TypeToken;
import com.alvero.hcbase.entities.Country;

import java.util.List;

public final class CountryCodeLookupToken extends TypeToken<List<? extends Country>> {
    CountryCodeLookupToken() {}
}
