package app.coroutine;

import zensalio.enums.EnumEntryList;
import zensalio.enums.EnumEntryLists;

public enum CoroutineSingletons {
    /**
     * COROUTINE_SUSPENDED is the value getCoroutineSuspended hands out.
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntryList entries = EnumEntryLists.of(values());

}
