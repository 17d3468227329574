/*
 * Maps function names from parsed expressions to function objects and runs them with the call's
 * arguments.
 */
package zensalio.expr;

import android.text.TextUtils;

import zensalio.invoke.MethodResult;

public abstract class Functions {

    public static Object evaluateCall(MethodResult result) {
        if (result == null) return null;
        ExprFunction exprFunction = findFunction(result.getMethodName());
        if (exprFunction == null) return null;
        // No JSON context is passed, so translate falls back to its default value, or returns null
        // for a wrong argument count.
        return exprFunction.call(null, result.getArgs());
    }

    public static ExprFunction findFunction(String fnName) {
        // Checked first because switching on a null string throws; unknown names also give null.
        if (TextUtils.isEmpty(fnName)) return null;
        switch (fnName) {
            case "translate":
                return new TranslateFunction();
            case "find":
                return new FindFunction();
            case "exist":
                return new ExistFunction();
            case "isDigit":
                return new IsDigitFunction();
        }
        return null;
    }

}
