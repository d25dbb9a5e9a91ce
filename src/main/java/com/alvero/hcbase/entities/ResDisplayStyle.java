/*
 * Lists the list display styles, each tied to a string key; getEntries returns a single list of
 * all constants, built once from values() when the enum loads.
 */
package com.alvero.hcbase.entities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * description: 列表样式
 */
public enum ResDisplayStyle {
    TEXT_IMG("text_img"),
    TEXT_IMG_COLUMN("text_img_column"),
    TEXT_IMG_ARTICLE("text_img_article"),
    TEXT_IMG_GROW_VALUE("text_img_growthValue");

    private final String key;

    ResDisplayStyle(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    private static final EnumEntries<ResDisplayStyle> ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries<ResDisplayStyle> getEntries() {
        return ENTRIES;
    }
}
