/*
 * Mutable holder that pairs a page number with a flag for whether more pages follow.
 */
package co.seldarel.squadr.customs.pagination;

public class PageState {

    public boolean hasMore;
    public int pageNumber;

    public PageState(boolean hasMore, int pageNumber) {
        this.hasMore = hasMore;
        this.pageNumber = pageNumber;
    }
}
