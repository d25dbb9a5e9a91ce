package com.obvitec.kaiwa.ui;

import booklet.BookletPresenter;

import runtime.LambdaBase;

import parse.NullaryFunction;

/**
 * Stateless factory for the lazy presenter; every invoke builds a new BookletPresenter.
 */
final class PresenterFactory extends LambdaBase implements NullaryFunction {
    public static final PresenterFactory INSTANCE = new PresenterFactory();

    PresenterFactory() {
        super(0);
    }

    @Override
    public final BookletPresenter invoke() {
        return new BookletPresenter();
    }
}
