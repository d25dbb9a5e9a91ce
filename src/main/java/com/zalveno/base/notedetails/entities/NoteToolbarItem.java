package com.zalveno.base.notedetails.entities;

/** A note toolbar button: its type (view tag and action) and its icons, normal and selected. */
public final class NoteToolbarItem {
    private final String type;
    private final int drawableResId;
    private final int selectedDrawableResId;

    public NoteToolbarItem(String type, int drawableResId, int selectedDrawableResId) {
        this.type = type;
        this.drawableResId = drawableResId;
        this.selectedDrawableResId = selectedDrawableResId;
    }

    public String getType() {
        return type;
    }

    public int getDrawableResId(boolean selected) {
        return selected ? selectedDrawableResId : drawableResId;
    }
}
