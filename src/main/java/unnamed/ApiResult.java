package unnamed;

import java.util.List;

/**
 * An API answer: errorDesc is "ok" on success, else the reason.
 */
public class ApiResult {
    /**
     * data is set only when this is "ok", and pageInfo only then and when a page came with it.
     */
    public String errorDesc;
    public List<Deal> data;
    public PageInfo pageInfo;
}
