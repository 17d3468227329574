package zensalio.util;

/**
 * Gives the text shown under a label.
 */
public interface TextProvider {

    String getText(String label);
}
