/*
 * Template for single-use writes. execute takes a statement from SharedStatement, lets the
 * subclass bind the entity's values through bind, runs it, and hands the statement back.
 */
package app.database;

import androidx.room.h_2;

import sqlite.TextConverter;

public abstract class StatementBinder extends SharedStatement {

    protected abstract void bind(final TextConverter statement, final Object entity);

    public StatementBinder(final h_2 database) {
        super(database);
    }

    public final void execute(final Object entity) {
        final TextConverter statement = acquire();
        try {
            bind(statement, entity);
            statement.execute();
        } finally {
            // Runs even when bind or execute throws, so the acquired statement is always handed
            // back.
            release(statement);
        }
    }
}
