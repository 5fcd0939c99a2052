/*
 * Maps one value to its findings; it must not return null, since the findings are added with
 * addAll.
 */
package core;

import java.util.List;

/**
 * What a search does with one value: the findings for it, none as an empty list.
 */
public interface Task {
    List run(Object value);
}
