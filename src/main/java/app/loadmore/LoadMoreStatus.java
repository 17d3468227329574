package app.loadmore;

/**
 * Declaration order fixes the ordinals, so Complete is 0 and End is 3.
 */
public enum LoadMoreStatus {
// Defines possible states for load more functionality: Complete, Loading, Fail, and End
    Complete,
    Loading,
    Fail,
    End
}
