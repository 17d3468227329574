package app.parse;

/**
 * Kind of one entry of a "name" string: Call for an entry written as name(args), None for any
 * other text, which ApiCall drops.
 */
public enum ActionType {
    None,
    Call;

    public static ActionType fromName(String entry) {
        if (entry == null) {
            return None;
        }
        String text = entry.trim();
        int open = text.indexOf('(');
        return open > 0 && text.endsWith(")") ? Call : None;
    }
}
