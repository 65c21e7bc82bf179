package wear.kid.page.rank;

/**
 * Paging state of one rank list.
 */
public class RankPageState {

    public int currentPage;
    public int totalPages;
    public int totalCount;
}
