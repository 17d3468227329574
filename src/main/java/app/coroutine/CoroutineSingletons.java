/*
 * Enumerates three singleton marker constants; COROUTINE_SUSPENDED is the one that
 * CoroutineSuspendedHolder hands out.
 */
package app.coroutine;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
