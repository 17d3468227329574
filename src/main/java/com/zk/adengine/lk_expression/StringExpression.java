/*
 * Turns a string-expression source into text that stays current and reports every recomputation to
 * a TextListener. The constructor picks one of five kinds from the source: a variable reference
 * (0), a literal (1), an ifelse chain (2), a numeric expression shown as an integer (3) and a "+"
 * concatenation (4). Kinds 0, 2 and 3 register this object with the engine or with Expressions,
 * and kinds 2 and 4 build child StringExpressions that report back through segmentListener. Each
 * notification calls refresh, which recomputes the whole text from the current values.
 */
package com.zk.adengine.lk_expression;

import com.zk.adengine.lk_sdk.LayoutEngine;
import com.zk.adengine.lk_variable.VariableListener;

import java.util.ArrayList;
import java.util.Iterator;

public class StringExpression implements VariableListener, Expression.ExpressionListener {
    private ArrayList concatParts;
    private LayoutEngine engine;
    private ArrayList ifConditions;
    private ArrayList ifValues;
    private TextListener listener;
    private Expression numberExpression;
    /**
     * refresh does nothing until the constructor sets this, so callbacks that arrive while
     * children are still being built are ignored.
     */
    private boolean ready;
    /**
     * Children report changes here. Their new text is ignored, and this object recomputes its
     * whole text instead.
     */
    private TextListener segmentListener = new StringExpression.TextListener() {
        @Override
        public void onTextChanged(String str) {
            StringExpression.this.refresh();
        }
    };
    private String source;
    private String text;
    private int type;

    public interface TextListener {
        void onTextChanged(String str);
    }

    /**
     * Removes spaces outside single-quoted runs, and the quote characters themselves are kept. For
     * example, "'a b' + #x" becomes "'a b'+#x".
     */
    private static String stripSpaces(String str) {
        StringBuilder sb = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (c != ' ' || quoted) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Each piece after splitting on "~" becomes a child expression, so "'a'~#x" yields a literal
     * part and a variable part.
     */
    private ArrayList splitConcat(String str) {
        ArrayList arrayList = new ArrayList();
        for (String stringExpression : str.split("~")) {
            arrayList.add(new StringExpression(this.engine, stringExpression, this.segmentListener));
        }
        return arrayList;
    }

    /**
     * Kind 1 has no case because its text is fixed in the constructor. The listener is told about
     * every refresh, even when the text did not change.
     */
    private void refresh() {
        if (this.ready) {
            switch (this.type) {
                case 0:
                    this.text = this.engine.variables.getValue(this.source);
                    break;
                case 2:
                    resolveIf();
                    break;
                case 3:
                    // The cast truncates toward zero, so 3.9 shows as "3" and -2.5 as "-2".
                    this.text = "" + ((int) this.numberExpression.getValue());
                    break;
                case 4:
                    this.text = "";
                    Iterator it = this.concatParts.iterator();
                    while (it.hasNext()) {
                        this.text += ((StringExpression) it.next()).getText();
                    }
                    break;
            }
            if (this.text == null) {
                this.text = "";
            }
            TextListener textListener = this.listener;
            if (textListener != null) {
                textListener.onTextChanged(this.text);
            }
        }
    }

    /**
     * ifValues holds one more entry than ifConditions, and that last entry is the else value. The
     * first nonzero condition wins. For ifelse(c1,'a',c2,'b','z'), if c1 is 0 and c2 is 1, the
     * text is "b".
     */
    private void resolveIf() {
        int size = this.ifConditions.size();
        Object obj = this.ifValues.get(size);
        this.text = obj instanceof String ? (String) obj : ((StringExpression) obj).getText();
        for (int i = 0; i < size; i++) {
            if (((Expression) this.ifConditions.get(i)).getValue() != 0.0f) {
                Object obj2 = this.ifValues.get(i);
                this.text = obj2 instanceof String ? (String) obj2 : ((StringExpression) obj2).getText();
                return;
            }
        }
    }

    @Override
    public void onValueChanged(String str, float f) {
        refresh();
    }

    @Override
    public void onValueChanged(String str, String str2) {
        refresh();
    }

    /**
     * The checks run in this order: empty, ifelse prefix, any "+", leading quote, leading "#" or
     * "@", any "#", and then plain literal. So "'a+b'" is handled as a concatenation, because the
     * "+" check comes first.
     */
    public StringExpression(LayoutEngine layoutEngine, String str, TextListener textListener) {
        this.engine = layoutEngine;
        this.source = str;
        this.listener = textListener;
        // An empty source is ready at once, and the listener is notified with "".
        if (str.isEmpty()) {
            this.text = "";
            this.ready = true;
            refresh();
            return;
        }
        char charAt = str.charAt(0);
        int i = 0;
        if (str.startsWith("ifelse")) {
            int indexOf = str.indexOf('(');
            String substring = str.substring(0, indexOf);
            // This takes the arguments as the text between the first "(" and the last character,
            // so the source is expected to end with ")".
            ArrayList arguments = Expression.splitArguments(str.substring(indexOf + 1, str.length() - 1));
            // If the name before "(" is not exactly "ifelse", type stays at its default of 0, and
            // refresh then looks up the whole source as a variable name.
            if (substring.equals("ifelse")) {
                this.type = 2;
                this.ifConditions = new ArrayList();
                this.ifValues = new ArrayList();
                // The arguments are taken as condition/value pairs. With five arguments, size is
                // 4, so i takes the values 0 and 2, and argument 4 becomes the else value.
                int size = arguments.size() - 1;
                while (i < size) {
                    this.ifConditions.add(new Expression(layoutEngine, null, (String) arguments.get(i), 0.0f, this, false));
                    String str2 = (String) arguments.get(i + 1);
                    // A value containing a quote is stored as a plain String with its first and
                    // last characters removed.
                    if (str2.contains("'")) {
                        this.ifValues.add(str2.substring(1, str2.length() - 1));
                    } else {
                        this.ifValues.add(new StringExpression(layoutEngine, str2, this.segmentListener));
                    }
                    i += 2;
                }
                String str3 = (String) arguments.get(arguments.size() - 1);
                if (str3.contains("'")) {
                    this.ifValues.add(str3.substring(1, str3.length() - 1));
                } else {
                    this.ifValues.add(new StringExpression(layoutEngine, str3, this.segmentListener));
                }
            }
        } else if (str.contains("+")) {
            this.type = 4;
            this.concatParts = splitConcat(stripSpaces(str).replace("+", "~"));
        } else if (charAt == '\'') {
            this.type = 1;
            this.text = str.substring(1, str.length() - 1);
        } else if (charAt == '#' || charAt == '@') {
            this.type = 0;
            this.source = str.substring(1);
            // Registering with bindVariable makes variable changes arrive through onValueChanged
            // and refresh.
            layoutEngine.bindVariable(this.source, this);
        } else if (str.contains("#")) {
            this.type = 3;
            // A "#" that is not the first character marks an arithmetic source such as "2*#a".
            this.numberExpression = new Expression(layoutEngine, null, str, 0.0f, this, false);
        } else {
            this.type = 1;
            this.text = str;
        }
        this.ready = true;
        refresh();
    }

    /**
     * Returns "" rather than null before any text is set.
     */
    public String getText() {
        String str = this.text;
        return str == null ? "" : str;
    }
}
