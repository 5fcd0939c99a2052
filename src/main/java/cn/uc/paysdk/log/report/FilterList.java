/*
 * Collects filters in the order they are added; add returns the list itself, so calls can be
 * chained, as in list.add(x).add(y).
 */
package cn.uc.paysdk.log.report;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter made of other filters; subclasses decide how their answers combine.
 */
public abstract class FilterList implements Filter {
    protected final List<Filter> filters = new ArrayList<Filter>();

    public FilterList add(Filter filter) {
        filters.add(filter);
        return this;
    }
}
