/*
 * Filter contract over FilterItem that also carries Lifecycle2 callbacks.
 */
package app.filter;

import app.lifecycle.Lifecycle2;

public interface ItemFilter extends Lifecycle2 {
    boolean acceptsItem(FilterItem item);

    boolean rejectsItem(FilterItem item);
}
