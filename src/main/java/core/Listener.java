/*
 * Called with the combined list of findings for a whole search.
 */
package core;

import java.util.List;

/**
 * Hears the findings of every value once the last value is done.
 */
public interface Listener {
    void onResult(List result);
}
