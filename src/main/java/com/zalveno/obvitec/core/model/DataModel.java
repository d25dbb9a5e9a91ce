package com.zalveno.obvitec.core.model;

/**
 * A word-book entry: the word itself or one of its parts, each keyed by its pk and owned by a word.
 */
public interface DataModel {
    String getPk();

    Wort fetchOwner();

    String formalTitle();

    String generateBrief();
}
