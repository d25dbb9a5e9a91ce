package app.data;

/** What a locale module loads for a language pair (its fallback hands it out; this app has none). */
public class ModuleData {
}
