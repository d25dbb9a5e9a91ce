/*
 * Function0 handed to LazyKt.lazy in BookletContentActivity; each invoke builds a new
 * BookletPresenter, so the one stateless INSTANCE can serve every activity.
 */
package com.obvitec.kaiwa.ui;

import booklet.BookletPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PresenterFactory extends Lambda implements Function0 {
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    PresenterFactory() {
        // Arity 0, matching Function0.
        super(0);
    }

    @Override
    public final BookletPresenter invoke() {
        return new BookletPresenter();
    }
}
