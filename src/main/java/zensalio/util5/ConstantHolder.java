/*
 * Holds one mutable static string, null until something assigns it.
 */
package zensalio.util5;

public abstract class ConstantHolder {

    public static String value;


}
