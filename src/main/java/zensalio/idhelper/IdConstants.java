/*
 * Holds a shared ID length constant, which evaluates to 32.
 */
package zensalio.idhelper;

public interface IdConstants {

    int idLength = Math.max(31, 32);
}
