package unnamed;

/**
 * Paging of a list page as the API gives it: the page number, its size and how many pages there are.
 */
public class PageInfo {
    /**
     * Pages count from 1. CollectionListActivity stops asking once page reaches pageCount.
     */
    public int page;
    public int pageSize;
    public int pageCount;
}
