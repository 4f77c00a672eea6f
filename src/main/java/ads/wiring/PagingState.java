/*
 * Holds keys, page size and page; unset fields start null or 0.
 */
package ads.wiring;

import java.util.List;

public final class PagingState {
    public List<String> keys;
    public int pageSize;
    public int page;
}
