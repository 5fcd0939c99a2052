/*
 * Accepts a value when any filter in the inherited list matches it; an empty list accepts nothing.
 */
package cn.uc.paysdk.log.report;

/**
 * 允许匹配资格集合中任意一项的数据进入
 */
public class AnyMatchFilter extends FilterList {

    @Override
    public boolean matches(String value) {
        for (Filter filter : filters) {
            if (filter.matches(value)) {
                return true;
            }
        }
        return false;
    }
}
